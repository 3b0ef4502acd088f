/*
 * An embeddable online web page. newInstance stores the launch options in the fragment's arguments
 * under "param", onCreateViewHolder supplies a CommonViewHolder, and refresh hands off to the base
 * class's handleRefreshContent.
 */
package com.renvozo.mtcpweb;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.renvozo.mtcpweb.viewholder.CommonViewHolder;
import com.renvozo.mtcpweb.viewholder.WebViewHolder;

/**
 * <p>
 * 在线Web的Fragment，可用于嵌套在自身的View树中。<br/>
 * 创建请通过静态方法 {@link WebLauncher#createOnlineWebFragment(LaunchWebParams)} 创建。
 *
 * @see WebLauncher#createOnlineWebFragment(LaunchWebParams)
 */
public class WebOnlineFragment extends BaseWebFragment {

    public static WebOnlineFragment newInstance(@NonNull LaunchWebParams config) {
        WebOnlineFragment fragment = new WebOnlineFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable under "param", the same key WebLauncher uses for the activity's
        // intent extra.
        bundle.putSerializable("param", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public WebViewHolder onCreateViewHolder() {
        // Returns a new holder on every call.
        return new CommonViewHolder();
    }

    /**
     * 刷新
     */
    public void refresh() {
        handleRefreshContent();
    }
}
