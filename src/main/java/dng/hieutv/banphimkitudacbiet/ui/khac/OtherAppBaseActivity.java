/*
 * Shows a fixed list of promoted apps as banner rows and sends the user to each app's store page
 * when a row is tapped. The toolbar and recycler view fields are bound by a subclass before
 * setupToolbar and initViews use them, and both methods dereference them without checks. A tap
 * passes the row position back through the adapter's listener, which reads the package id from the
 * same list the adapter displays.
 */
package dng.hieutv.banphimkitudacbiet.ui.khac;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.model.OtherApp;

import app.util.ToolbarStyler;

import java.util.ArrayList;
import java.util.List;

public class OtherAppBaseActivity extends BaseActivity {

    /**
     * Package-private so the subclass can assign it; it stays null until that view binding runs.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * Left empty: this screen asks for no permissions, and row taps go to the listener handed to
     * the adapter.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_create_other_app));
    }

    @Override
    protected void initViews() {

        // Insertion order is display order, and the click handler indexes this same list, so a
        // row's position always maps to its own entry.
        final List<OtherApp> apps = new ArrayList<>();

        apps.add(OtherApp.builder()
                .bannerId(R.drawable.img_all_document).
                        packageId("com.document.office.docx.viewer.pdfreader.free").build());

        apps.add(OtherApp.builder()
                .bannerId(R.drawable.img_edge).
                        packageId("com.lightingcolor.border.edgeround.screen.free").build());

        apps.add(OtherApp.builder()
                .bannerId(R.drawable.img_fancy).
                        packageId("com.fancytext.generator.stylist.free").build());

        apps.add(OtherApp.builder()
                .bannerId(R.drawable.ic_banner_cool).
                        packageId("com.macbookpro.macintosh.coolsymbols").build());

        apps.add(OtherApp.builder()
                .bannerId(R.drawable.img_text_on_photo).
                        packageId("textart.coolsymbols.ghepanh.kitudacbiet").build());

        recyclerView.setAdapter(new OtherAppAdapter(this, apps, new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The list is declared final so this anonymous listener can capture it; position
                // is the tapped row's index in it.
                openPlayStore(apps.get(position).getPackageId());
            }
        }));

        // A vertical LinearLayoutManager shows the banners as a single column, one per row.
        recyclerView.setLayoutManager( new LinearLayoutManager(this) );
        // Tells RecyclerView that its own size does not depend on the adapter contents, so it can
        // skip relayout when items change.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is handled the same way as the
        // back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Opens the Play Store app, falling back to the web page when it is not installed
    private void openPlayStore(String packageId){
        try {
            // A market: URI needs an installed app that handles it; when none exists,
            // startActivity throws ActivityNotFoundException and the https store page is opened
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
        }

    }

}
