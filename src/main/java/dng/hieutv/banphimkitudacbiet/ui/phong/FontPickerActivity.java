/*
 * Lets the user choose a font from a fixed list and stores the choice in SharedPrefs under
 * SHARE_PRE_VALUE_FONT. initViews builds the list, whose first entry stands for no font, and shows
 * it through a FontAdapter in a two-column grid. A pick saves the file name, or an empty string
 * for the first entry, shows a toast and closes the screen. Leaving by back or by the toolbar home
 * button shows an ad first when one is ready.
 */
package dng.hieutv.banphimkitudacbiet.ui.phong;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;

import app.prefs.SharedPrefs;
import app.util.AdManager;
import app.util.ToolbarStyler;

import java.util.ArrayList;
import java.util.List;

public class FontPickerActivity extends BaseActivity {

    /**
     * Assigned in FontActivity_.onViewChanged before it calls setupScreen; null before that.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;



    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_font_title));
    }

    @Override
    protected void initViews() {
        List<String> fonts = new ArrayList<>();
        fonts.add("no");
        fonts.add("font1.otf");
        fonts.add("font2.otf");
        fonts.add("font3.otf");
        fonts.add("font4.otf");
        FontAdapter adapter = new FontAdapter(this, fonts, new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only the index decides the case; the stored value is the list's file name, the
                // same name FontAdapter loads from the fonts/ asset folder.
                if (position != 0) {
                    SharedPrefs.saveString("SHARE_PRE_VALUE_FONT", fonts.get(position));
                    showToast(getString(R.string.string_font_change));
                } else {
                    SharedPrefs.saveString("SHARE_PRE_VALUE_FONT", "");
                    showToast(getString(R.string.string_font_change));
                }
                finish();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Two spans match FontAdapter's cell height of half the screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void onBackPressed() {
        // With an ad ready, finish waits for the ad's close callback instead of the default back
        // handling.
        if (AdManager.getInstance().isAdReady()) {
            showAd(new AdManager.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button goes through onBackPressed so it follows the same ad path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }


}
