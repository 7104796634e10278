/*
 * Shows a paged list of timeline entries fetched over HTTP for the user id supplied by the host
 * HomeActivity. Pull-to-refresh reloads from page 1, and push-to-load-more asks for the page after
 * the last one loaded. onCreateView builds the views, wires both listeners and starts the first
 * load. Each response ends the loading state, parses the JSON into TimelineBean objects and
 * appends them to the one list that backs the adapter. Tapping an item sends a ride-detail URI to
 * the host, which must implement OnFragmentInteractionListener, but only when the network is
 * connected.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.adapters.TimelineDataAdapter;
import com.melnevel.igpsportandroidapp.v2.beans.TimelineBean;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.Http;
import com.melnevel.globalapp.core.HttpResultCallback;
import com.litesuits.common.assist.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement
 * {@link OnFragmentInteractionListener} to handle interaction events.
 * Use the {@link TimelineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TimelineFragment extends Fragment {
    /**
     * Set in onCreateView and read by loadPage for the member id, so loadPage must not run before
     * onCreateView.
     */
    private HomeActivity homeActivity;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private RelativeLayout relativeLayoutToolbarTimeline;
    private SuperSwipeRefreshLayout swipeRefreshTimeline;
    private RecyclerView recyclerViewTimelineData;
    private TimelineDataAdapter timeLineDataAdapter;
    private List<TimelineBean> timelineBeanList;
    private ProgressBar progressBarLoadingTimeline;

    /**
     * Last page that loaded and parsed. Load-more requests currentPage + 1, and only loadPage's
     * success path advances it.
     */
    private int currentPage = 1;

    public TimelineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TimelineFragment.
     */
    public static TimelineFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle so they are kept when the system recreates the
        // fragment; onCreate reads them back.
        TimelineFragment fragment = new TimelineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void initUIViews(View view) {
        relativeLayoutToolbarTimeline = (RelativeLayout) view.findViewById(R.id.relativeLayoutToolbarTimeline);
        swipeRefreshTimeline = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshTimeline);
        recyclerViewTimelineData = (RecyclerView) view.findViewById(R.id.recyclerViewTimelineData);
        progressBarLoadingTimeline = (ProgressBar) view.findViewById(R.id.progressBarLoadingTimeline);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast throws ClassCastException unless the host is a HomeActivity.
        homeActivity = (HomeActivity) getActivity();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);

        initUIViews(view);

        // The spinner shows and the list is hidden until the first response arrives; the callback
        // swaps them on success and on failure alike.
        progressBarLoadingTimeline.setVisibility(View.VISIBLE);
        swipeRefreshTimeline.setVisibility(View.INVISIBLE);

        swipeRefreshTimeline.setTargetScrollWithLayout(true);
        swipeRefreshTimeline.setFooterView(createLoadmoreView());
        swipeRefreshTimeline.setHeaderView(createHeaderView());
        swipeRefreshTimeline.setHeaderViewBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        initEvents();

        // This list is handed to the adapter and never replaced: refresh clears it and loads
        // append to it, and notifyDataSetChanged makes the adapter show those changes.
        timelineBeanList = new ArrayList<TimelineBean>();

        timeLineDataAdapter = new TimelineDataAdapter(R.layout.item_timeline, timelineBeanList);

        recyclerViewTimelineData.setAdapter(timeLineDataAdapter);
        recyclerViewTimelineData.setLayoutManager(new LinearLayoutManager(getContext()));

        // The first load is page 1. setRefreshing(true) shows the header indicator, which the
        // callback turns off.
        loadPage(1);
        swipeRefreshTimeline.setRefreshing(true);


        timeLineDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    if (Network.isConnected(getContext())) {

                        // The position indexes timelineBeanList directly, which works because the
                        // adapter displays that same list. For example, a row with MemberID 5 and
                        // RideID 42 sends "?jmp=ride_detail&uid=5&rideid=42".
                        TimelineBean tlb = timelineBeanList.get(position);
                        int uid = tlb.MemberID;
                        int rid = tlb.RideID;

                        if (mListener != null) {
                            mListener.onFragmentInteraction(Uri.parse("?jmp=ride_detail&uid=" + uid + "&rideid=" + rid));
                        }
                    } else {
                        Toast.makeText(getContext(), "请检查你的网络连接", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){

                }
            }
        });
        return view;
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vw_refresh, null);
        return view;
    }

    private View createLoadmoreView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vw_loadmore, null);
        return view;
    }

    private void initEvents() {
        swipeRefreshTimeline.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // Old rows are cleared and the adapter is notified before the request, so the list
                // is empty until page 1 returns. currentPage resets to 1.
                timelineBeanList.clear();
                timeLineDataAdapter.notifyDataSetChanged();
                currentPage = 1;
                loadPage(currentPage);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        swipeRefreshTimeline.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPage is not changed here; the callback sets it to the requested page once
                // that page parses.
                loadPage(currentPage + 1);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }

    private void loadPage(int page) {
        // The query has two parameters: the member id from the host activity and the 1-based page
        // number.
        Map<String, String> parasStringMap = new HashMap<>();
        parasStringMap.put("memberid",String.valueOf(homeActivity.getUid()));
        parasStringMap.put("page", String.valueOf(page));
        Http.get(getContext(), "http://api.example/app/dynamic", parasStringMap, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable error) {
                // The response can arrive after the fragment is detached. Returning early keeps
                // the code from touching views or a null context.
                if (!isAdded()) return;
                // Both indicators are stopped and the list revealed before the error checks, so
                // every outcome, including a failure, ends the loading state.
                swipeRefreshTimeline.setRefreshing(false);
                swipeRefreshTimeline.setLoadMore(false);
                progressBarLoadingTimeline.setVisibility(View.INVISIBLE);//设置进度条不可见
                swipeRefreshTimeline.setVisibility(View.VISIBLE);
                if (error != null)
                {
                    Toast.makeText(getContext(), "网络错误，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (resp == null)
                {
                    Toast.makeText(getContext(), "服务器遇到错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<TimelineBean> tlist = new ArrayList<>();

                // The bytes are decoded with the platform default charset.
                String json = new String(resp);
                try {
                    tlist = GsonHelper.convertEntities(json, TimelineBean.class);
                }catch (Exception e){
                    Toast.makeText(getContext(), "服务器遇到错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after a successful parse. If currentPage is 2, load-more requests
                // 3; on an error currentPage stays 2, so the next push asks for 3 again.
                currentPage = page;

                // A null or empty result leaves the list as it is, but the page has already
                // advanced. For example, an empty page 4 sets currentPage to 4, and the next push
                // requests 5.
                if (tlist!=null && tlist.size()>0) {
                    timelineBeanList.addAll(tlist);
                    timeLineDataAdapter.notifyDataSetChanged();
                }

            }

        });
    }


    /**
     * Passes the URI to the host only while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the listener interface fails at once instead of on the
        // first tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no events reach a detached activity; the item click checks for null first.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
