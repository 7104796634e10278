/*
 * Shows the signed-in user's rides as a paged list with pull-to-refresh and load-more, plus avatar
 * and search shortcuts in the header. init reads the user and encrypts the user id with AESUtils,
 * and that encrypted id is what every page request and launched screen receives. Pages are fetched
 * through NetSynchronizationHelper.getRideActivityInPage. currentPage and rideActivities are
 * shared by the load-more, refresh and resume paths, and requestGeneration lets a response count
 * only if no reset happened since it was requested. The header avatar is also refreshed from
 * String events posted on EventBus.
 */
package com.melnevel.globalapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnevel.globalapp.MelnevelApp;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v2.PersonalCenterActivityOld;
import com.melnevel.globalapp.activity.v2.SearchFriendsActivity;
import com.melnevel.globalapp.adapter.RideActivityListAdapter;
import com.melnevel.globalapp.adapter.RideListAdapter;
import com.melnevel.globalapp.bean.RideActivityBean;
import com.melnevel.globalapp.bean.api.NewRideActivity;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.CustomLayoutManager;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.core.UserIdentity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class HistoryListFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = HistoryListFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private List<RideActivityBean> mRideList;
    private RideListAdapter mRideListAdapter;
    private SwipeRefreshLayout mSwiprefreshHistroty;
    private Context mActivityContext;
    /**
     * Empty until init succeeds. A user id of 0 leaves it empty, and onResume then skips its
     * reload.
     */
    private String uidEncrypted = "";
    private int mCurrentPage = 1;

    private Context context;

    private UserInfoBean userInfoBean;
    private int uid;

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // init needs the application context assigned here. It runs before onCreateView, which
        // reads userInfoBean and uidEncrypted.
        context = getActivity().getApplicationContext();
        init();
    }

    private List<NewRideActivity> rideActivities;
    private RideActivityListAdapter rideActivityListAdapter;
    private CustomLayoutManager customLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field and reused. As a result, inflation, listener setup,
        // EventBus registration and the first page request run once per fragment instance, not
        // each time the view is requested.
        if (view == null) {
            Log.i(TAG, "onCreateView");
            mThisActivity = getActivity();

            view = inflater.inflate(R.layout.fragment_history_list, container, false);

            cvAvatar = view.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
            // The avatar is loaded only when spliceAvatarUrl returns a non-empty URL.
            String avatarUrl = StringUtil.spliceAvatarUrl(Constants.APIHOST, userInfoBean.Avatar);
            if (!("".equals(avatarUrl))) {
                Picasso.get().load(avatarUrl).into(cvAvatar);
            }

            ivAdd = view.findViewById(com.melnevel.igpsportandroid.R.id.iv_add);
            ivSearch = view.findViewById(R.id.iv_search);

            cvAvatar.setOnClickListener(this);
            ivAdd.setOnClickListener(this);
            ivSearch.setOnClickListener(this);

            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewRidelist);
            mSwiprefreshHistroty = view.findViewById(R.id.swipRefreshHistoryList);
            mSwiprefreshHistroty.setOnRefreshListener(onRefreshListener);

            // Kept in a field so a refresh can turn scrolling off while the list is being
            // replaced, and the page callback can turn it back on.
            customLayoutManager = new CustomLayoutManager(mActivityContext);
            customLayoutManager.setScrollEnabled(true); //默认可以滚动

            rideActivities = new ArrayList<>();

            // The adapter displays rideActivities; page results are appended to this list,
            // followed by notifyDataSetChanged.
            rideActivityListAdapter = new RideActivityListAdapter(R.layout.item_ride_card, rideActivities);
            rideActivityListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
            rideActivityListAdapter.setEnableLoadMore(true);
            rideActivityListAdapter.setOnLoadMoreListener(requestLoadMoreListener, mRecyclerView);
            mRecyclerView.setAdapter(rideActivityListAdapter);
            mRecyclerView.setLayoutManager(customLayoutManager);
            mRecyclerView.addOnItemTouchListener(onItemTouchListener);

            mSwiprefreshHistroty.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mSwiprefreshHistroty.setRefreshing(true);
            EventBus.getDefault().register(this);
            // The first page is requested with generation 0, so a refresh or resume reset before
            // it returns makes its result ignored.
            NetSynchronizationHelper.getRideActivityInPage(context, uidEncrypted, currentPage, pageCallbackFor(requestGeneration));
        }

        return view;
    }

    /**
     * Applies one page of results. It is reached only through pageCallbackFor, so stale responses
     * never get here.
     */
    private NetSynchronizationHelper.GetRideActivityPageCallback getRideActivityPageCallback = new NetSynchronizationHelper.GetRideActivityPageCallback() {
        @Override
        public void onGetPageComplete(int status, List<NewRideActivity> dataList) {
            // Scrolling and the refresh spinner are restored first, for every outcome.
            enableRecycleScrollView(mRecyclerView);
            if (mSwiprefreshHistroty.isRefreshing()) {
                mSwiprefreshHistroty.setRefreshing(false);
            }

            if (dataList != null) {
                Log.i(TAG, "onGetPageComplete: dataList size = " + dataList.size());
                // On an empty page, page 1 shows the no-data layout, while a later page steps
                // currentPage back so it again names the last page that had rows. Load-more is
                // switched off either way.
                if (dataList.size() < 1) {
                    if (currentPage > 1) {
                        currentPage--;
                    } else {
                        LinearLayout layoutNoData = view.findViewById(R.id.layout_no_activity);
                        layoutNoData.setVisibility(View.VISIBLE);
                    }

                    rideActivityListAdapter.setEnableLoadMore(false);
                    rideActivityListAdapter.loadMoreComplete();

                } else {
                    LinearLayout layoutNoData = view.findViewById(R.id.layout_no_activity);
                    layoutNoData.setVisibility(View.GONE);
                    for (NewRideActivity newRideActivity : dataList) {
                        rideActivities.add(newRideActivity);
                    }
                    rideActivityListAdapter.notifyDataSetChanged();
                    rideActivityListAdapter.loadMoreComplete();

                    // A short page marks the end. With pageSize 10, a page of 4 rows stops further
                    // load-more requests, while a full page of 10 leaves load-more on.
                    if (dataList.size() < pageSize) {
                        rideActivityListAdapter.loadMoreEnd();
                    }
                }
            } else {
                // A null list counts as a failed request. The page counter is rolled back so the
                // retry asks for the same page, and the adapter shows its load-more failure state.
                if (currentPage > 1) {
                    currentPage--;
                }
                rideActivityListAdapter.loadMoreFail();
            }
        }
    };

    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // currentPage is advanced before the request, and the callback rolls it back on an
            // empty or failed page. For example, on page 2 a load-more asks for page 3; if that
            // fails, currentPage returns to 2.
            currentPage++;
            Log.i("requestLoadMoreListener", "currentPage = " + currentPage);
            NetSynchronizationHelper.getRideActivityInPage(context, uidEncrypted, currentPage, pageCallbackFor(requestGeneration));
        }
    };

    /**
     * Raised on every reset (swipe refresh and the resume reload); only responses tagged with the
     * current value are applied.
     */
    private int requestGeneration = 0;

    /**
     * Tags a request with the generation at send time. Example: a load-more for page 3 is sent at
     * generation 0, then a pull-to-refresh raises it to 1 and restarts at page 1. When the page 3
     * response arrives, 0 ≠ 1, so it is dropped instead of appending old rows or decrementing the
     * new page counter.
     */
    private NetSynchronizationHelper.GetRideActivityPageCallback pageCallbackFor(final int generation) {
        return new NetSynchronizationHelper.GetRideActivityPageCallback() {
            @Override
            public void onGetPageComplete(int status, List<NewRideActivity> dataList) {
                if (generation == requestGeneration) {
                    getRideActivityPageCallback.onGetPageComplete(status, dataList);
                }
            }
        };
    }

    private int currentPage = 1;
    /**
     * Compared with each page's size to detect the last page.
     */
    private int pageSize = 10;
    /**
     * Scrolling is locked right away. The reset itself runs 600 ms later through a Handler on the
     * current thread's looper, and the page callback unlocks scrolling when page 1 arrives.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            disableRecycleScroll(mRecyclerView);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The generation is raised before clearing, so a page still in flight is
                    // discarded instead of being appended to the cleared list.
                    requestGeneration++;
                    currentPage = 1;
                    rideActivities.clear();
                    rideActivityListAdapter.notifyDataSetChanged();
                    // Re-enabled because an earlier empty page switches load-more off.
                    rideActivityListAdapter.setEnableLoadMore(true);
                    NetSynchronizationHelper.getRideActivityInPage(context, uidEncrypted, currentPage, pageCallbackFor(requestGeneration));
                }
            }, 600);

        }
    };

    /**
     * The tapped position is looked up in rideActivities, and that row's ride id is passed to
     * RideDetailActivityNew as "rideid".
     */
    private RecyclerView.OnItemTouchListener onItemTouchListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            NewRideActivity newRideActivity = rideActivities.get(position);
            Intent intent = new Intent(getActivity(), RideDetailActivityNew.class);
            intent.putExtra("rideid", newRideActivity.getRideID());
            startActivity(intent);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        if (getActivity().getApplication() == null) {
            return;
        }

        MelnevelApp app = (MelnevelApp) getActivity().getApplication();
        // With no encrypted user id there is no list to reload.
        if (uidEncrypted.equals("")) return;
        // The flag is cleared before reloading, so one set flag causes one reload. The reset
        // matches the swipe refresh but runs immediately and shows the spinner itself.
        if (app.isNeedRefreshData()) {
            app.setNeedRefreshData(false);
            mSwiprefreshHistroty.setRefreshing(true);

            requestGeneration++;
            currentPage = 1;
            rideActivities.clear();
            rideActivityListAdapter.notifyDataSetChanged();
            rideActivityListAdapter.setEnableLoadMore(true);
            NetSynchronizationHelper.getRideActivityInPage(context, uidEncrypted, currentPage, pageCallbackFor(requestGeneration));
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Balances the registration made in the first onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both helpers toggle scrolling on customLayoutManager. Scrolling is off from a swipe refresh
     * until its first page result arrives.
     */
    private void disableRecycleScroll(RecyclerView mRecyclerView) {
        customLayoutManager.setScrollEnabled(false);
    }

    private void enableRecycleScrollView(RecyclerView mRecyclerView) {
        customLayoutManager.setScrollEnabled(true);
    }

    private Activity mThisActivity;

    /**
     * Loads the stored user; a user id of 0 returns early and leaves uidEncrypted empty.
     */
    private void init() {
        UserIdentity userIdentity = new UserIdentity(context);
        userInfoBean = userIdentity.getUserInfo();

        uid = userIdentity.getUserId();

        if (uid == 0) return;

        // The id is encrypted as its decimal string, so uid 42 is passed to encrypt as "42".
        uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(uid));
    }

    private CircleImageView cvAvatar;
    private ImageView ivAdd;
    private ImageView ivSearch;

    /**
     * The avatar opens the personal center and search opens friend search, both given the
     * encrypted id as "memberId".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.melnevel.igpsportandroid.R.id.cv_avatar) {
            Intent intent = new Intent(getActivity(), PersonalCenterActivityOld.class);
            intent.putExtra("memberId", uidEncrypted);
            startActivity(intent);
        } else if (id == R.id.iv_search) {
            Intent searchIntent = new Intent(getActivity(), SearchFriendsActivity.class);
            searchIntent.putExtra("memberId", uidEncrypted);
            startActivity(searchIntent);
        }
    }

    /**
     * Every String posted on the default EventBus is taken as an avatar path. It is delivered on
     * the main thread because Picasso loads into a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msgEvent) {
        Log.i(TAG, "onEvent: Avatar = " + msgEvent);

        String url = StringUtil.spliceAvatarUrl(Constants.APIHOST, msgEvent);
        if (!("".equals(url))) {
            Picasso.get().load(url).into(cvAvatar);
        }
    }


}
