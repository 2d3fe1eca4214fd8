/*
 * Shows a provider's services through ServiceProductPresenter, which fills the LoadMoreListView
 * and calls back into this screen through LoadStateListener for progress and the empty case. The
 * provider comes from the intent extra: a non-null one titles the header with its name, and a null
 * one puts the presenter in the owner's mode. An edit that returns RESULT_OK under REQUEST_EDIT
 * hides the empty hint and asks the presenter to reload.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.expert.ServiceProductPresenter;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LoadStateListener;

/**
 * The services of one provider, paged; without a provider, the signed-in provider's own services,
 * with the owner's actions (pause, edit, delete). An edit that comes back saved reloads the list.
 */
public class ServiceListActivity extends ZhiyueSlideActivity implements LoadStateListener {

    /**
     * Key of the serializable ProviderMeta extra; start may put null here, which onCreateActivity
     * reads as the owner's own list.
     */
    static final String EXTRA_PROVIDER = "service_list_provider";
    /** The request code the list's edit action opens the edit screen with. */
    static final int REQUEST_EDIT = 10;

    ServiceProductPresenter presenter;

    public static void start(Activity activity, ProviderMeta provider) {
        activity.startActivity(new Intent(activity, ServiceListActivity.class).putExtra(EXTRA_PROVIDER, provider));
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.shops_service_list_activity);
        initHeader(false);
        ProviderMeta provider = (ProviderMeta) getIntent().getSerializableExtra(EXTRA_PROVIDER);
        // A provider without a name still loads its list; only the title falls back to the generic
        // string.
        if (provider != null && provider.getName() != null) {
            setHeaderTitle(provider.getName());
        } else {
            setHeaderTitle(R.string.shops_services_title);
        }
        // The fourth argument is true only when no provider was passed. The presenter must exist
        // before setupList, and onActivityResult uses it to reload.
        presenter = new ServiceProductPresenter(this, (LoadMoreListView) findViewById(R.id.shops_service_list), provider,
                provider == null, this);
        presenter.setFlag(true);
        presenter.setupList();
    }

    /** The list came back empty. */
    public void onEmptyData() {
        TextView hint = (TextView) findViewById(R.id.shops_hint);
        hint.setText(R.string.shops_services_empty);
        hint.setVisibility(View.VISIBLE);
    }

    /**
     * Same effect as onEmptyData: shows the empty text in the hint.
     */
    public void showEmptyView() {
        onEmptyData();
    }

    @Override
    public void showProgress() {
        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.header_progress).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // The hint is hidden first so an earlier empty message does not stay over a list that
            // now has items; onEmptyData shows it again if the reload is still empty.
            findViewById(R.id.shops_hint).setVisibility(View.GONE);
            presenter.reload();
        }
    }
}
