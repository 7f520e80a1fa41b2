/*
 * Binds GoodTypeMoreLevelActivity's search box and two recycler fields to their layout views by
 * id, and nulls them again on unbind. Each lookup fails with an error that names the field when
 * its id is missing or the view has the wrong type.
 */
package com.lorneria.ticket.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;

public class GoodTypeMoreLevelActivity_ViewBinding implements Unbinder {
    private GoodTypeMoreLevelActivity target;

    public GoodTypeMoreLevelActivity_ViewBinding(GoodTypeMoreLevelActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodTypeMoreLevelActivity_ViewBinding(GoodTypeMoreLevelActivity target, View source) {
        this.target = target;

        target.mEtcSearch = Utils.findRequiredViewAsType(source, R.id.etc_search, "field 'mEtcSearch'", EditTextClear.class);
        target.mTopToolRecycler = Utils.findRequiredViewAsType(source, R.id.top_tool_recycler, "field 'mTopToolRecycler'", RecyclerView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodTypeMoreLevelActivity target = this.target;
        // Because target is nulled on the first unbind, a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtcSearch = null;
        target.mTopToolRecycler = null;
        target.mRecycler = null;
    }
}
