/*
 * Sets up the background-picker screen: a toolbar, and a list of banner images. Tapping a banner
 * stores its position and shows a congratulations dialog whose OK closes the screen. The subclass
 * fills the view fields before setup. initViews must set the adapter before loadBanners fills the
 * shared list and notifies it. Leaving by back or by the up arrow, and opening home from the
 * camera button, first show an ad through the base class.
 */
package dng.hieutv.banphimkitudacbiet.ui.background;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.model.OtherApp;
import dng.hieutv.banphimkitudacbiet.ui.home.HomeActivity_;

import app.dialog.CongratulationsDialog;
import app.prefs.SharedPrefs;
import app.util.AdManager;
import app.util.ToolbarStyler;

import java.util.ArrayList;
import java.util.List;

public class BackgroundBaseActivity extends BaseActivity{

    /**
     * Package-private so the subclass can assign this and recyclerView in onViewChanged.
     */
    Toolbar toolbar;

    RecyclerView recyclerView;

    /**
     * The same list instance is handed to the adapter, so filling it here changes what the adapter
     * shows.
     */
    private final List<OtherApp> banners = new ArrayList<>();

    private void loadBanners() {
        // Cleared first so a repeated call does not append a second set. Eleven entries follow;
        // the adapter hides entry 0's image and shows its default label instead.
        banners.clear();
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh1)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh1)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh2)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh3)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh4)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh5)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh6)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh7)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh8)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh9)
                .build());
        banners.add(OtherApp.builder()
                .bannerId(R.drawable.hinh10)
                .build());

        // getAdapter() is null until initViews sets it, so this must run after that.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_background_title));
    }

    @Override
    protected void initViews() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BackgroundAdapter(this, banners,
                new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // Stores the tapped adapter position, where 0 is the row that shows the
                        // default label.
                        SharedPrefs.saveInt("SHARE_PRE_VALUE_BACKGROUND", position);
                        dialog = new CongratulationsDialog(BackgroundBaseActivity.this, new CongratulationsDialog.OkListener() {
                            @Override
                            public void onOk() {
                                finish();
                            }
                        });
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }));

        // Runs last because it notifies the adapter set just above.
        loadBanners();
    }

    void openHomeWithAd() {
        // Home opens only once the ad is closed, and this activity is not finished.
        showAd(new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                HomeActivity_.intent(BackgroundBaseActivity.this).start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When an ad is ready, back shows it and finishes when it closes, skipping the default
        // handling. Otherwise the default back behavior applies.
        if (AdManager.getInstance().isAdReady()) {
            showAd(new AdManager.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it follows the same ad path.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
