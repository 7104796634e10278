/*
 * Shows a signed-in user's ride history as three linked lists: a horizontal strip of years, a
 * horizontal strip of months for the active year, and a vertical list of month header rows each
 * followed by that month's ride rows. On start a blocking progress dialog is shown and the years
 * are fetched; the last year returned becomes active, its months are listed, and its rides are
 * fetched into the mixed list. Picking a year reloads months and rides, while picking a month only
 * scrolls the ride list to that month's header. Ride rows can open a detail screen, be deleted, or
 * have their visibility flag toggled. Each of these updates the local lists first and then sends
 * the change to the server.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.Http2;
import com.melnevel.igpsportandroidapp.v2.adapters.MixDataRideActivityAdapter;
import com.melnevel.igpsportandroidapp.v2.adapters.MonthRideActivityAdapter;
import com.melnevel.igpsportandroidapp.v2.adapters.YearRideActivityAdapter;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.beans.ItemMonthStatusBean;
import com.melnevel.igpsportandroidapp.v2.beans.ItemYearStatusBean;
import com.melnevel.globalapp.bean.MetaActivityBean;
import com.melnevel.igpsportandroidapp.v2.beans.MixRideActivityBean;
import com.melnevel.igpsportandroidapp.v2.beans.MothsBean;
import com.melnevel.igpsportandroidapp.v2.beans.RideYearsBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.ScriptCat;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.xuzhi.webframemodule.ScriptObject;
import me.xuzhi.webframemodule.WebFrameSettings;

/**
 * All three lists and their adapters are created in onCreate and later filled in place, so every
 * adapter keeps pointing at the same list object for the life of the activity.
 */
public class RideRecordsActivity extends AppCompatActivity {

    private ImageView img_back_rideactivity;
    private HorizontalScrollView hsv_year_rideactivity;
    private RecyclerView rv_year_rideactivity;
    private HorizontalScrollView hsv_month_rideactivity;
    private RecyclerView rv_month_rideactivity;
    private RecyclerView rv_data_rideactivity;

    /**
     * Kept as a field, unlike the year and month layout managers, which are local to onCreate.
     */
    private LinearLayoutManager dataLayoutManager;
    /**
     * Shown while years or rides load; the year and ride callbacks dismiss it, and so does the
     * year error path.
     */
    private ProgressDialog dialogWaitting;

    /**
     * Must run after setContentView, because findViewById searches the layout set there.
     */
    private void initUIViews() {
        img_back_rideactivity = findViewById(R.id.img_back_rideactivity);
        hsv_year_rideactivity = findViewById(R.id.hsv_year_rideactivity);
        rv_year_rideactivity = findViewById(R.id.rv_year_rideactivity);
        hsv_month_rideactivity = findViewById(R.id.hsv_month_rideactivity);
        rv_month_rideactivity = findViewById(R.id.rv_month_rideactivity);
        rv_data_rideactivity = findViewById(R.id.rv_data_rideactivity);
    }

    /**
     * Rebuilt from the server on each year load; each entry pairs a year bean with a select flag
     * that setActiveYear manages.
     */
    private List<ItemYearStatusBean> yearList;
    private List<ItemMonthStatusBean> monthList;
    /**
     * Laid out by updateRideList as, for each month, one TYPE_HEADER row followed by that month's
     * TYPE_DATA rows; the delete and scroll code relies on this grouping and on Year and Month
     * being set on both row kinds.
     */
    private List<MixRideActivityBean> mixList;

    private YearRideActivityAdapter yearRideActivityAdapter;
    private MonthRideActivityAdapter monthRideActivityAdapter;
    private MixDataRideActivityAdapter mixDataRideActivityAdapter;

    private UserIdentity userIdentity;
    /**
     * Last year and month passed to setActiveYear and setActiveMonth; they are stored even when no
     * list entry matches.
     */
    private int activeYear;
    private int activeMonth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_records);

        initUIViews();

        LayoutInflater.from(getApplicationContext()).inflate(R.layout.dlg_waitting,null);
        // Indeterminate and not cancelable, so the user cannot leave the wait by pressing back;
        // only the callbacks close it.
        dialogWaitting = ProgressDialog.show(this, "骑行记录", "请稍后...", true, false);


        img_back_rideactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The lists are created before the adapters, which take them by reference; later code
        // clears and refills them and then calls notifyDataSetChanged rather than handing over new
        // lists.
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        mixList = new ArrayList<>();

        yearRideActivityAdapter = new YearRideActivityAdapter(R.layout.item_year_rideactivity,yearList);
        monthRideActivityAdapter = new MonthRideActivityAdapter(R.layout.item_month_rideactivity,monthList);
        mixDataRideActivityAdapter = new MixDataRideActivityAdapter(mixList);


        rv_data_rideactivity.addOnItemTouchListener(new OnItemChildClickListener() {
                                                        @Override
                                                        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                                        }
                                                    });
        mixDataRideActivityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


        // Callbacks from the mixed adapter for a ride row: open details, delete, or toggle
        // visibility. Each receives the MetaActivityBean of that row.
        mixDataRideActivityAdapter.setSumItemClickListener(new MixDataRideActivityAdapter.SumItemClickListener() {
            @Override
            public void onMainItemClick(MetaActivityBean metaActivityBean) {
               if(metaActivityBean != null) {
                   int rideid = metaActivityBean.RideId;
                   // A detail screen opens only when both the user id and the ride id are
                   // positive; otherwise the click does nothing.
                   if (userIdentity.getUserId() > 0 && rideid > 0) {
                       String url = "https://api.rides.example/weixin/activity?rideid="+rideid+"&memberid="+userIdentity.getUserId();
                       WebFrameSettings frameSettings = new WebFrameSettings();
                       ScriptCat cat = new ScriptCat();
                       frameSettings.setUrl(url);
                       frameSettings.setTitle("单次详细");
                       frameSettings.setBackEnable(false);
                       frameSettings.setNoActionBar(true);
                       // Registers ScriptCat's class name under the script name "app"; the
                       // ScriptCat instance is used only to obtain that name.
                       frameSettings.setScriptObject(new ScriptObject("app",cat.getClass().getName()));
                       Intent intent = new Intent(RideRecordsActivity.this, V3RideActivityDetailActivity.class);
                       intent.putExtra("settings",frameSettings);
                       intent.putExtra("rideid",rideid);
                       startActivity(intent);

                   }
               }
            }

            @Override
            public void onDeleteClicked(MetaActivityBean metaActivityBean) {

               // Stays 0 when the bean is null, and then the server delete call below is skipped.
               int srid = 0;
               if(metaActivityBean!=null ) {
                   srid = metaActivityBean.RideId;
               }

              try {
                  //从数据中将其删除，并更新对应月份的统计信息
                  MixRideActivityBean item = null;
                  // Finds the first data row whose current activity has the same RideId; header
                  // rows are skipped because only data rows carry a current activity.
                  for(MixRideActivityBean bean : mixList) {
                      if(bean.getItemType() == MixRideActivityBean.TYPE_DATA) {
                          MetaActivityBean ab = bean.getCurrentActivity();
                          if(ab!=null) {
                              if(ab.RideId == metaActivityBean.RideId) {
                                  item = bean;
                                  break;
                              }
                          }
                      }
                  }
                  MixRideActivityBean itemHeader = null;
                  boolean delHeader = false;
                  if(item != null) {
                      // Once the row is found, its month header is located by matching Year and
                      // Month, so that the header's count and distance can be reduced.
                      for(MixRideActivityBean bean : mixList) {
                          if(bean.getItemType() == MixRideActivityBean.TYPE_HEADER) {
                              if(bean.Year == item.Year && bean.Month == item.Month) {
                                  //记录条数-1，里程数-(ride.distance)
                                 itemHeader = bean;
                                  // Example: a header with 3 records and 25.5 total, minus a ride
                                  // whose RideDistance is 5500, gives 5500/1000 = 5.5, so the
                                  // header becomes 2 records and 20.0, the same divide-by-1000
                                  // scale used when totals are built.
                                  int ovCount = bean.getTotalRecordsCount() - 1;
                                 double oDis = bean.getTotalDistance();

                                  if(item.getCurrentActivity() != null) {
                                      double ckm = item.getCurrentActivity().RideDistance/1000f;
                                      oDis = bean.getTotalDistance() - ckm;
                                  }

                                  // If this was the month's last ride (count 1 becomes 0), the
                                  // header is removed and its totals are left as they are. A
                                  // negative new distance leaves the old total in place.
                                  if(ovCount <= 0) delHeader = true;
                                  else  {
                                      bean.setTotalRecordsCount(ovCount);
                                      if(oDis >= 0) {
                                      bean.setTotalDistance(oDis);
                                      }
                                  }

                                  break;
                              }
                          }
                      }
                      if(delHeader && itemHeader!=null) {
                          mixList.remove(itemHeader);
                      }
                      // Rows are removed by object reference, and the removal happens only when a
                      // matching row was found.
                      mixList.remove(item);
                  }

                  // The list is refreshed before the server call, and nothing in the callback
                  // restores the rows, so the screen shows the ride as deleted whatever the server
                  // answers.
                  mixDataRideActivityAdapter.notifyDataSetChanged();

                  if(srid>0) {
                      ApiHelper.deleteActivity(getApplicationContext(), srid, new Http2.HttpResultCallback<ApiErrorBean>() {
                          @Override
                          public void onResultCallback(ApiErrorBean result, String json, Throwable throwable) {
                              super.onResultCallback(result, json, throwable);

                          }
                      });
                  }
              }catch(Exception e) {

              }

            }

            @Override
            public void onVisibleSwitchClicked(MetaActivityBean metaActivityBean) {
              int rideid = metaActivityBean.RideId;
              //从数据中查找对应的活动
                if(metaActivityBean!=null) {
                    boolean inloop = true;
                    int cstatus = 0;

                    // Each data row of a month shares that month's full Activity list, so the scan
                    // can find the ride through any row. It stops at the first match.
                    for(MixRideActivityBean bean : mixList) {
                        if(bean.getItemType() == MixRideActivityBean.TYPE_DATA) {
                           if(    inloop) {
                               if(bean.Activity!=null && bean.Activity.size()>=1) {
                                   for(MetaActivityBean abean : bean.Activity) {
                                       if(abean.RideId != metaActivityBean.RideId) continue;
                                       // Status 1 becomes 0 and 0 becomes 1; any other value is
                                       // left unchanged and is then sent as it is. If no ride
                                       // matches, cstatus stays 0 and 0 is sent.
                                       if(abean.Status == 1) abean.Status = 0;
                                       else if(abean.Status ==0 ) abean.Status = 1;
                                       inloop = false;
                                       cstatus = abean.Status;
                                       break;
                                   }
                                   if(!inloop) break;
                               }
                           }
                        }
                    }

                    Log.d(getClass().getName(), "onVisibleSwitchClicked: " + rideid+"->"+cstatus);
                    // The server is updated after the local flag flips; the callback only logs the
                    // reply, so a failed update leaves the local value changed.
                    updateActivityStatus(rideid,cstatus);

                    //通知更新界面
                    mixDataRideActivityAdapter.notifyDataSetChanged();

                }

            }
        });

        rv_year_rideactivity.setAdapter(yearRideActivityAdapter);
        rv_month_rideactivity.setAdapter(monthRideActivityAdapter);
        rv_data_rideactivity.setAdapter(mixDataRideActivityAdapter);


        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(this);
        yearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager monthLayoutManager = new LinearLayoutManager(this);
        monthLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dataLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false );
        // Builder(1) sets the item view type the decoration pins to the top, so it has to match
        // the view type the mixed adapter gives month header rows.
        mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.diver)
                .enableDivider(true)
                .create();


        rv_year_rideactivity.setLayoutManager(yearLayoutManager);
        rv_month_rideactivity.setLayoutManager(monthLayoutManager);
        rv_data_rideactivity.setLayoutManager(dataLayoutManager);

        rv_data_rideactivity.addItemDecoration(mHeaderItemDecoration);


        monthRideActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The month is marked selected before the scroll; a month click never reloads
                // data.
                setActiveMonth(monthList.get(position).month.Month);
                onMonthItemClicked(monthList.get(position));

            }
        });

        yearRideActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setActiveYear is called here and again inside updateRideList, so the year chip
                // is highlighted at once, before the rides arrive.
                setActiveYear(yearList.get(position).year.Year);
                onYearItemClicked(yearList.get(position));
            }
        });

        // Must be assigned before updateYearList, which reads the user id. The click listeners
        // above read it only when clicked, which comes later.
        userIdentity = new UserIdentity(getApplicationContext()
        );

        // The dialog was already shown by ProgressDialog.show above, so this call keeps it visible
        // for the first load.
        dialogWaitting.show();
        updateYearList(userIdentity.getUserId());



    }

    /**
     * Rebuilds the month chips from the cached year beans in yearList without a network call, then
     * selects the last month listed. Example: months 1, 3, 7 give lastMonth 7.
     */
    private void updateMonthList(int year) {


        monthList.clear();

        ///查找当前年份的数据
        RideYearsBean rideYearsBean=  null;
        for(ItemYearStatusBean yearStatusBean : yearList) {
            if(yearStatusBean.year.Year == year) {
                rideYearsBean = yearStatusBean.year;
                break;
            }
        }

        // Stays 0 when the year is not found in yearList, and 0 is then passed to setActiveMonth.
        int lastMonth = 0;
        if(rideYearsBean!=null) {
            for (MothsBean mothsBean : rideYearsBean.Months) {
                ItemMonthStatusBean itemMonthStatusBean = new ItemMonthStatusBean();
                itemMonthStatusBean.month = mothsBean;
                itemMonthStatusBean.select = false;
                monthList.add(itemMonthStatusBean);
                lastMonth = mothsBean.Month;
            }

            monthRideActivityAdapter.notifyDataSetChanged();

        }
        // setActiveMonth reads monthList.get(position), so it needs at least one month in the
        // list.
        setActiveMonth(lastMonth);
    }

    /**
     * Starts the whole load chain: years, then months for the last year, then that year's rides.
     */
    private void updateYearList(int uid) {
        yearList.clear();
        ApiHelper.getActivityYearsList(this.getApplicationContext(), userIdentity.getUserId(), new Http2.HttpResultCallback<RideYearsBean>() {
            @Override
            public void onResultListCallback(List<RideYearsBean> result, String json, Throwable throwable) {
                super.onResultListCallback(result, json, throwable);

                // A failed request shows a toast, closes the dialog and closes the activity.
                if(throwable!=null) {
                    Toast.makeText(RideRecordsActivity.this.getApplicationContext(), "没有骑行记录", Toast.LENGTH_SHORT).show();
                    if(dialogWaitting!=null) dialogWaitting.dismiss();
                    finish(); return;
                }

                // An empty or null reply closes the dialog but keeps the screen open with empty
                // lists.
                if(result == null || result.size()<1) {
                    if(dialogWaitting!=null) dialogWaitting.dismiss();
                    return;
                }

                int lastYear = 0;
                // The last entry in the server's order becomes the year that is loaded first.
                for(RideYearsBean year : result   ) {
                    ItemYearStatusBean bean = new ItemYearStatusBean();
                    bean.select = false;  bean.year = year;
                    yearList.add(bean);
                    lastYear = year.Year;

                }

                yearRideActivityAdapter.notifyDataSetChanged();

                if(isFirstLoad) {
                    isFirstLoad = false;
                }

                // Months are built from the year bean just stored, so yearList must be filled
                // before this call.
                updateMonthList(lastYear); ///更新该年的活动月统计
                updateRideList(userIdentity.getUserId(),lastYear);

            }
        });

    }

    private boolean isFirstLoad = true;

    private PinnedHeaderItemDecoration mHeaderItemDecoration;

    /**
     * mixList is emptied at once, and the adapter is told of the change at once.
     */
    private void updateRideList(int uid, int year) {
        mixList.clear();  //清空原有数据
        mixDataRideActivityAdapter.notifyDataSetChanged();
        setActiveYear(year);

        // Runs asynchronously; the clear above has already emptied the ride list by the time
        // results arrive.
        ApiHelper.getActivityRecords(this.getApplicationContext(), userIdentity.getUserId(), year, new Http2.HttpResultCallback<MixRideActivityBean>() {
            @Override
            public void onResultListCallback(List<MixRideActivityBean> result, String json, Throwable throwable) {
                super.onResultListCallback(result, json, throwable);
                // The dialog is closed on every outcome, including errors and empty results, which
                // leave the ride list empty.
                if(dialogWaitting!=null) dialogWaitting.dismiss();

                if(throwable == null && result!=null && result.size()>=1) {
                    //有数据的情况迭代分别显示

                    for(MixRideActivityBean mb : result ) {
                        // One header per returned month, labeled with the month number; its count
                        // and distance are filled in after its rides are summed.
                        MixRideActivityBean mbHeader = new MixRideActivityBean(MixRideActivityBean.TYPE_HEADER, mb.Month+"月总里程:");
                        double tdis = 0;
                        List<MixRideActivityBean> datalist =  new ArrayList<>();
                        for(MetaActivityBean mmb : mb.Activity   ) {
                            MixRideActivityBean mbData = new MixRideActivityBean(MixRideActivityBean.TYPE_DATA,"");
                            mbData.setCurrentActivity(mmb);
                            // Every data row keeps a reference to the whole month Activity list,
                            // which the visibility toggle searches.
                            mbData.Activity = mb.Activity;
                            mbData.Year = year;
                            mbData.Month = mb.Month;
                            datalist.add(mbData);
                            // Example: two rides with RideDistance 12000 and 8000 give a header
                            // total of 12.0 + 8.0 = 20.0.
                            tdis += mmb.RideDistance/1000f;
                        }
                        mbHeader.setTotalRecordsCount(mb.Activity.size());
                        if(tdis<0) tdis = 0;
                        // The total is kept between 0 and 5000000 before it is stored in the
                        // header.
                        if(tdis > 5000000f) { tdis = 5000000f; }
                        mbHeader.setTotalDistance(tdis);
                        mbHeader.Month = mb.Month;
                        mbHeader.Year = year;

                        // The header is added before its rides, which gives the header-then-data
                        // grouping that delete and scroll depend on.
                        mixList.add(mbHeader);
                        mixList.addAll(datalist);
                    }

                    mixDataRideActivityAdapter.notifyDataSetChanged();

                    // Moves the year and month strips toward their right end, where the latest
                    // entries are; any exception is only logged.
                    try {
                        hsv_year_rideactivity.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        hsv_year_rideactivity.smoothScrollTo(10000, 0);
                        rv_year_rideactivity.smoothScrollToPosition(10000);
                        hsv_month_rideactivity.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        hsv_month_rideactivity.smoothScrollTo(10000, 0);
                        rv_month_rideactivity.smoothScrollToPosition(10000);
                    }catch(Exception e) {
                        Log.d(getClass().getName(), "onResultListCallback: ",e);
                    }

                    // Tells the pinned-header decoration how many adapter header views come before
                    // the data, so positions line up with mixList.
                    mHeaderItemDecoration.setDataPositionOffset(mixDataRideActivityAdapter.getHeaderLayoutCount());
                }
            }
        });
    }

    private void onYearItemClicked(ItemYearStatusBean itemYearStatusBean)
    {
        // Shows the dialog again because updateRideList starts a new request; its callback closes
        // it.
        dialogWaitting.show();
       updateMonthList(itemYearStatusBean.year.Year);
        updateRideList(userIdentity.getUserId(), itemYearStatusBean.year.Year);
    }

    private void onMonthItemClicked(ItemMonthStatusBean itemMonthStatusBean) {
        try {
                // Any exception from the scroll is caught and ignored.
                scrollToMonthData(itemMonthStatusBean.month.Month);
        }
        catch(Exception e ) {

        }

    }

    /**
     * Scrolls to the header row of the given month. If no header matches, opos stays 0 and the
     * list scrolls to the top.
     */
    private void scrollToMonthData(int month) {
        int opos = 0;
        for(int i=0;i<mixList.size();i++) {
            if(mixList.get(i).getItemType() == MixRideActivityBean.TYPE_HEADER) {
                if(mixList.get(i).Month == month ) {
                    opos = i;
                    break;
                }
            }
        }

        // Positions are indexes in mixList, which are valid adapter positions only when the
        // adapter has no header views of its own.
        rv_data_rideactivity.smoothScrollToPosition(opos);

    }

    /**
     * Sends only the visibility status (1 shown, 0 hidden) with empty text fields. The reply is
     * only logged.
     */
    private void updateActivityStatus(int rideid,int status){
         //1 展示 0 隐藏
        ApiHelper.updateRideActivityDescription(this.getApplicationContext(),
                rideid,
                "",
                "",
                status,new Http2.HttpResultCallback<ApiErrorBean>()
                {

                    @Override
                    public void onResultCallback(ApiErrorBean result, String json, Throwable throwable) {
                        super.onResultCallback(result, json, throwable);
                        Log.d(getClass().getName(), "onResultCallback: "+json);
                    }
                });
    }

    public int getActiveYear() {
        return activeYear;
    }

    /**
     * Clears every year's select flag, then selects the entry whose Year matches; if none matches,
     * the first entry is selected.
     */
    public void setActiveYear(int activeYear) {

        int position = 0 ;
        int idx = 0;
        this.activeYear = activeYear;

        for(ItemYearStatusBean bean : yearList) {
            bean.select = false;
            // If several entries match, the last one wins, because position is overwritten on
            // every match.
            if(bean.year.Year == activeYear) position = idx;
            idx++;
        }

        // Since every flag was just cleared, the toggle always sets this entry to true. It
        // requires yearList to hold at least one entry.
        yearList.get(position).select = !yearList.get(position).select;

        yearRideActivityAdapter.notifyDataSetChanged();



    }

    public int getActiveMonth() {
        return activeMonth;
    }

    /**
     * Same selection rule as setActiveYear, applied to monthList: match by Month, fall back to
     * index 0.
     */
    public void setActiveMonth(int activeMonth) {
        int position = 0;
        int idx = 0;
        this.activeMonth = activeMonth;
        for(ItemMonthStatusBean bean : monthList) {
            bean.select = false;
            if(bean.month.Month == activeMonth) position = idx;
            idx++;
        }

        // The toggle always yields true after the clearing loop; the list must not be empty.
        monthList.get(position).select = !monthList.get(position).select;
        monthRideActivityAdapter.notifyDataSetChanged();

    }
}
