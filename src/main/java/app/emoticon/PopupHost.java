/*
 * Empty interface that EmoticonPopup implements; it declares no methods.
 */
package app.emoticon;

public interface PopupHost {

}
