/*
 * Wraps one emoticon string and compares by that text alone, so equal texts give equal objects and
 * equal hash codes when used in lists or sets.
 */
package app.emoticon;

import java.io.Serializable;

public class Emoticon implements Serializable {
	private String text;
	
	public Emoticon(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}
	
	@Override
	public boolean equals(Object object) {
		if(object instanceof Emoticon) {
			Emoticon other = (Emoticon) object;
			// A null text makes equals, and likewise hashCode, throw NullPointerException.
			return this.text.equals(other.text);
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return text.hashCode();
	}
}
