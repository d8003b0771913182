/*
 * Base fragment that inflates the subclass layout into the container of a shared fragment_base
 * frame. It calls initView once the view exists and calls the onVisible hook whenever the fragment
 * is marked visible to the user.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pandas.subdue.romance.R;

public abstract class BaseFragment extends Fragment {
    public View contentView;

    public View findView(int id) {
        // Returns null instead of throwing when contentView is null or the lookup fails.
        View view = null;
        try {
            view = contentView.findViewById(id);
        } catch (Throwable t) {
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, null);

        // getActivity() must be non-null here, which holds only while the fragment is attached.
        contentView = getActivity().getLayoutInflater().inflate(getLayoutId(), null);

        if (contentView != null) {
            // Fills the container frame because the layout is inflated without a parent, so its
            // own root layout parameters are not applied.
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            FrameLayout frame = view.findViewById(R.id.container);
            frame.addView(contentView);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public abstract void initView();

    public abstract int getLayoutId();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs only when the hint becomes true. A false hint calls nothing.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    public void onVisible() {

    }
}
