package dng.hieutv.banphimkitudacbiet.ui.background;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;

import j.a.a.a.e_2;
import j.a.a.b.a_2;
import j.a.a.b.b_2;
import j.a.a.b.c_2;

public final class BackgroundActivity_ extends BackgroundBaseActivity implements a_2, b_2 {
    private final c_2 viewRegistry = new c_2();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void injectViews(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void a(a_2 provider) {
        toolbar = (Toolbar) provider.a(R.id.mToolbar);
        recyclerView = (RecyclerView) provider.a(R.id.mRecyclerView);
        View view = provider.a(R.id.mImgCamera);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHomeWithAd();
                }
            });
        }
        onViewsBound();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousViewRegistry = c_2.a(viewRegistry);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousViewRegistry);
        setContentView(R.layout.activity_background);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewRegistry.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewRegistry.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewRegistry.a((a_2) this);
    }

    public static class IntentBuilder extends j.a.a.a.a_2<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BackgroundActivity_.class);
        }

        @Override
        public e_2 b(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) a, b, requestCode, c);
                } else {
                    a.startActivity(b);
                }

            }
            return new e_2(a);
        }
    }
}
