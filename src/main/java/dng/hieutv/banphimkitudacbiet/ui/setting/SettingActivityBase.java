package dng.hieutv.banphimkitudacbiet.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.ui.khac.OtherAppActivity_;

import app.util.ToolbarStyler;

/**
 * Settings screen: share, other apps, rate and join group rows. SettingActivity_ binds the fields
 * and the row clicks.
 */
public class SettingActivityBase extends BaseActivity {

    Toolbar toolbar;
    NestedScrollView nestedScrollView;

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_setting_title));
    }

    @Override
    protected void initViews() {

    }

    void openOtherApps() {
        OtherAppActivity_.intent(this).start();
    }

    // The group's page opens in whatever app handles the address
    void joinGroup() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.string_setting_join_group_url))));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
