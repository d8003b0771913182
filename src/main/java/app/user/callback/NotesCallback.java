package app.user.callback;

import android.content.Context;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.NotesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the withdrawal records into a list with a header item placed before each run of equal
 * group values.
 */
public class NotesCallback extends ApiObserver<NotesBean> {

    public final ApiCallback listener;

    public NotesCallback(Context context, ApiCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean<NotesBean> baseBean) {
        if (listener != null) {
            // A null body, a null list or an empty list goes to the listener as a failure with
            // code 0 and "empty".
            if (baseBean.getData() == null || baseBean.getData().getList() == null || baseBean.getData().getList().size() <= 0) {
                listener.onFailure(0, "empty");
            } else {
                List<NotesBean.ListBean> list = baseBean.getData().getList();
                List<NotesBean.ListBean> rows = new ArrayList<>();
                String group = "";
                for (int i = 0; i < list.size(); i++) {
                    NotesBean.ListBean listBean = list.get(i);
                    // A header is added whenever the group differs from the previous item. [A, A,
                    // B, A] becomes [hA, A, A, hB, B, hA, A], so one header per group requires
                    // input sorted by group.
                    if (!group.equals(listBean.getGroup())) {
                        group = listBean.getGroup();
                        rows.add(new NotesBean.ListBean(true, listBean.getGroup()));
                    }
                    rows.add(listBean);
                }
                listener.onSuccess(rows);
            }
        }
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        super.onFailure(baseBean);
        if (listener != null) {
            listener.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }
}
