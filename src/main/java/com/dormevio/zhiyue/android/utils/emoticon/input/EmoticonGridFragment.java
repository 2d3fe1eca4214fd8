/*
 * Shows one page of emoticons as a seven-column GridView built in code, and forwards taps to the
 * hosting activity. The emoticon list travels in the fragment arguments, so newInstance is how a
 * page keeps its list across recreation, and every read goes back to those arguments. Taps pass
 * from EmoticonItemClickListener to onCellClicked, which maps the position to an emoticon or to
 * the trailing backspace cell added by EmoticonGridAdapter. Hiding or showing the fragment reaches
 * the host as a change in panel height.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonSpans;
import com.dormevio.zhiyue.android.utils.emoticon.meta.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of emoticons in a grid, the last cell a backspace key. A tapped emoticon and the
 * backspace go to the host activity through the listener it implements.
 */
public class EmoticonGridFragment extends Fragment {

    /**
     * Bundle key for the emoticon list.
     */
    static final String ARG_EMOTICONS = "emoticons";
    static final int COLUMNS = 7;

    /**
     * The host of an emoticon grid. Each picking name hands over to the next, so a host supplies
     * the one it knows.
     */
    public interface EmoticonGridListener {
        /**
         * A host that overrides none of the picking methods gets nothing done, because the chain
         * ends in an empty insertEmoticon.
         */
        default void onEmoticonClicked(Emoticon emoticon) {
            onEmoticonSelected(emoticon);
        }

        default void onEmoticonSelected(Emoticon emoticon) {
            insertEmoticon(emoticon);
        }

        default void insertEmoticon(Emoticon emoticon) {
        }

        default void onEmoticonBackspaceClicked(View view) {
        }

        /** The emoticon panel was shown or hidden; the heights are the panel's before and after. */
        default void onInputStateChanged(boolean shown, int oldHeight, int newHeight) {
            // Only hiding is passed on; showing has no default action.
            if (!shown) {
                onInputHidden();
            }
        }

        default void onInputHidden() {
        }
    }

    public interface EmoticonListener extends EmoticonGridListener {
    }

    /** A host that takes the picked emoticon as request parameters of the comment. */
    public interface EmoticonSelectCallback extends EmoticonGridListener {
        /**
         * An overload, not an override: the Emoticon chain inherited from EmoticonGridListener
         * still ends in insertEmoticon and never reaches this method.
         */
        default void onEmoticonSelected(RequestParams emoticon) {
        }
    }

    public static EmoticonGridFragment newInstance(List<Emoticon> emoticons) {
        EmoticonGridFragment fragment = new EmoticonGridFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList, which is Serializable, so the bundle can hold it whatever list
        // type the caller passed.
        args.putSerializable(ARG_EMOTICONS, new ArrayList<Emoticon>(emoticons));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    List<Emoticon> emoticons() {
        Bundle args = getArguments();
        Object list = args != null ? args.getSerializable(ARG_EMOTICONS) : null;
        // Missing arguments, or a value of another type, give an empty list and so a grid holding
        // only the backspace cell.
        return list instanceof List ? (List<Emoticon>) list : new ArrayList<Emoticon>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Emoticon> list = emoticons();
        EmoticonSpans.register(list);
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new EmoticonGridAdapter(list));
        grid.setOnItemClickListener(new EmoticonItemClickListener(this));
        return grid;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        View view = getView();
        // A view not yet created counts as height 0.
        int height = view != null ? view.getHeight() : 0;
        // Hiding a grid 300 pixels high reports (false, 300, 0); showing it reports (true, 0,
        // 300).
        if (getActivity() instanceof EmoticonGridListener) {
            ((EmoticonGridListener) getActivity()).onInputStateChanged(!hidden, hidden ? height : 0, hidden ? 0 : height);
        }
    }

    /** A tap on cell position: the emoticon, or the backspace after the last one. */
    void onCellClicked(View view, int position) {
        // A tap does nothing when there is no activity or it does not implement the listener.
        EmoticonGridListener host = getActivity() instanceof EmoticonGridListener
                ? (EmoticonGridListener) getActivity() : null;
        if (host == null) {
            return;
        }
        List<Emoticon> list = emoticons();
        // Any position past the last emoticon is the backspace cell, matching the adapter's extra
        // cell.
        if (position >= list.size()) {
            host.onEmoticonBackspaceClicked(view);
        } else {
            host.onEmoticonClicked(list.get(position));
        }
    }
}
