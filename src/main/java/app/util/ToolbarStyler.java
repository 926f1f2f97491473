/*
 * Applies the app's toolbar look to an activity: it sets the app-name title and its text color,
 * installs the toolbar as the support action bar and shows a back arrow as the up button.
 */
package app.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;

public class ToolbarStyler {

    public static void styleToolbar(Toolbar toolbar, AppCompatActivity activity){
        // Null inputs make the call a silent no-op.
        if (toolbar == null || activity == null){
            return;
        }
        // Only activities outside BaseActivity get the primary-color background here.
        if (!(activity instanceof BaseActivity)) {
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.toolbar_title_color));
        toolbar.dismissPopupMenus();
        // Installs the toolbar first, so the getSupportActionBar calls below act on the bar
        // wrapping it.
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null){
            activity.getSupportActionBar().setHomeAsUpIndicator
                    (R.drawable.abc_ic_ab_back_material);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
