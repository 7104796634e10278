/*
 * Shows the details of one ride. It reads the ride id from the launching intent, asks
 * NetSynchronizationHelper for the ride's FitOutputResult and shows a waiting dialog, with a
 * 20-second timeout that closes the screen if nothing has arrived. Once the result loads, a tab
 * strip switches between map, chart and data fragments in R.id.frame_detail, and public getters
 * expose the loaded data. Delete and share are offered from both the header icons and the options
 * menu. attachBaseContext applies a stored language preference before the activity builds its
 * views.
 */
package com.melnevel.globalapp.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.melnevel.fitwrapper.FitDecodeResult;
import com.melnevel.fitwrapper.WaypointArray;
import com.melnevel.globalapp.MelnevelApp;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.RideActivityBean;
import com.melnevel.globalapp.bean.RideActivityDetailBean;
import com.melnevel.globalapp.bean.api.FitOutputResult;
import com.melnevel.globalapp.common.ColorUtil;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.UserSharepreference;
import com.melnevel.globalapp.core.MyContextWrapper;

public class RideDetailActivity extends AppCompatActivity {
	private RideActivityBean mRideActivity;
	private WaypointArray mWaypointArray;
	/**
	 * Holds the last value passed to showFragment, which is a layout resource id, not a tab index.
	 */
	private int mActiveIndex = 0;
	private long mRideID = 0;
	private FragmentManager mFragmentManager;
	private RideActivityDetailBean mRideActivityDetail;
	private FitDecodeResult decodeResult;
	private FitOutputResult fitOutputResult;
	private boolean mOncreatedDone = false;

	public final static String EVENT_ACTIVITYRESULT = "com.melnevel.globalapp.activity.RideDetailActivity.EVENT_ACTIVITYRESULT";
	public final String TAG = getClass().getName();

	private NavigationTabStrip mNavTaber;
	private Fragment mRideChartFragment;
	private Fragment mRideDetailDataFragment;
	private Fragment mRideMapFragment;

	public RideActivityBean getRideActivity() {
		return mRideActivity;
	}

	public WaypointArray getWaypointArray() {
		return mWaypointArray;
	}

	public FitDecodeResult getDecodeResult() {
		return decodeResult;
	}

	/**
	 * Stays null until onGetRideDetailComplete runs, and shareActivity and the timeout check both
	 * rely on that.
	 */
	public FitOutputResult getFitOutputResult() {
		return fitOutputResult;
	}

	/**
	 * The layout id passed in only selects which fragment to show. Each fragment is created and
	 * added on first use, and after that it is only shown again, so its state survives tab
	 * switches.
	 */
	public void showFragment(int active) {
		mActiveIndex = active;

		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Hiding every existing fragment first means only the chosen one stays visible.
		hideFragment(ft);

		switch (active) {
			case R.layout.fragment_detail_chart:
				if (mRideChartFragment == null) {
					mRideChartFragment = new RideChartFragment();
					ft.add(R.id.frame_detail, mRideChartFragment);
				} else {
					ft.show(mRideChartFragment);
				}
				break;
			case R.layout.fragment_detail_map:
				if (mRideMapFragment == null) {
					mRideMapFragment = new RideMapFragment();
					ft.add(R.id.frame_detail, mRideMapFragment);
				} else {
					ft.show(mRideMapFragment);
				}
				break;
			case R.layout.fragment_detail_data:
				if (mRideDetailDataFragment == null) {
					mRideDetailDataFragment = new RideDataDetailFragment();
					ft.add(R.id.frame_detail, mRideDetailDataFragment);
				} else {
					ft.show(mRideDetailDataFragment);
				}
				break;

		}
		// This call is used because showFragment also runs from the network callback, which may
		// fire after the activity state has been saved. A plain commit could throw there.
		ft.commitAllowingStateLoss();
		// Rebuilds the options menu, so onCreateOptionsMenu runs again and re-tints its icons.
		invalidateOptionsMenu(); //update menu icon
	}

	/**
	 * The null checks are needed because fragments are created lazily, and any of them may not
	 * exist yet.
	 */
	public void hideFragment(FragmentTransaction ft) {
		if (mRideChartFragment != null) {
			ft.hide(mRideChartFragment);
		}
		if (mRideMapFragment != null) {
			ft.hide(mRideMapFragment);
		}
		if (mRideDetailDataFragment != null) {
			ft.hide(mRideDetailDataFragment);
		}
	}

	/**
	 * Comes from the "rideid" intent extra and defaults to 0 when it is absent. It is the id used
	 * to fetch the ride, to delete it and to build the share link.
	 */
	private int rideid;

	private NavigationTabStrip.OnTabStripSelectedIndexListener mOnTabChanged = new NavigationTabStrip.OnTabStripSelectedIndexListener() {
		@Override
		public void onStartTabSelected(String title, int index) {

		}

		@Override
		public void onEndTabSelected(String title, int index) {
			// Tab 0 is the map, tab 1 the chart and tab 2 the data. Any other index is ignored.
			switch (index) {
				case 0:
					showFragment(R.layout.fragment_detail_map);
					break;
				case 1:
					showFragment(R.layout.fragment_detail_chart);
					break;
				case 2:
					showFragment(R.layout.fragment_detail_data);
					break;

			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_for_ride_detail, menu);

		//tint menu icon color.
		for (int i = 0; i < menu.size(); i++) {
			// Tints each inflated item so its icon uses R.color.colorIconTint.
			MenuItem item = menu.getItem(i);
			ColorUtil.tintMenuIcon(getApplicationContext(), item, R.color.colorIconTint);
		}
		return super.onCreateOptionsMenu(menu);
	}


	private ImageView imageActivityDetailShare;
	private ImageView imageActivityDetailTrash;
	private ImageView imageActivityDetailBack;
	private TextView textViewActivityDetailTitle;
	/**
	 * This has to run after setContentView, because before that findViewById finds nothing and the
	 * listeners set in onCreate would fail.
	 */
	private void initUIViews() {
		imageActivityDetailShare = (ImageView) findViewById(R.id.imageActivityDetailShare);
		imageActivityDetailTrash = (ImageView) findViewById(R.id.imageActivityDetailTrash);
		imageActivityDetailBack = (ImageView) findViewById(R.id.imageActivityDetailBack);
		textViewActivityDetailTitle = (TextView) findViewById(R.id.textViewActivityDetailTitle);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ride_detail);

		initUIViews();

		textViewActivityDetailTitle.setText(getString(R.string.activity_detail));
		imageActivityDetailBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		imageActivityDetailShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareActivity();
			}
		});

		imageActivityDetailTrash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Asks for confirmation first, and setCancelable(false) means the user must press
				// OK or Cancel to leave the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(RideDetailActivity.this);
				builder.setTitle(getString(R.string.delete_this_activity));
				builder.setMessage(getString(R.string.string_del_confirm));
				builder.setCancelable(false);

				builder.setPositiveButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final ProgressDialog dialog2 = ProgressDialog.show(RideDetailActivity.this, "", getString(R.string.string_sync_processing));
						// The delete request uses the stored login and rideid, and the progress
						// dialog is dismissed whatever code comes back.
						NetSynchronizationHelper.deleteActivity(getApplicationContext(), UserSharepreference.getUserLogin(getApplicationContext()), rideid, new NetSynchronizationHelper.DeleteActivityCallback() {
							@Override
							public void onDeleteComplete(int code) {
								dialog2.dismiss();
								// A code of 0 means success. The screen then closes, and the
								// application is flagged so other screens reload their data. Any
								// other code is shown in a toast, for example "Error:3".
								if (code == 0) {
									finish();

									((MelnevelApp) getApplication()).setNeedRefreshData(true);
								} else {
									Toast.makeText(getApplicationContext(), "Error:" + code, Toast.LENGTH_SHORT).show();
								}

							}
						});

					}
				});
				builder.setNegativeButton(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog dd = builder.create();
				dd.show();
			}
		});


		mNavTaber = (NavigationTabStrip) findViewById(R.id.navTaber);
		// Tab 0 is the map, which matches the fragment shown once the ride loads successfully.
		mNavTaber.setTabIndex(0);
		mNavTaber.setOnTabStripSelectedIndexListener(mOnTabChanged);

		// Must be assigned before any showFragment call. In onCreate that only happens later, from
		// the network callback.
		mFragmentManager = getFragmentManager();

		Intent intent = getIntent();
		rideid = intent.getIntExtra("rideid", 0);

		// Either the detail callback or the timeout below dismisses this dialog.
		final ProgressDialog dialog = ProgressDialog.show(RideDetailActivity.this, "", getString(R.string.warn_watting));
		Handler msgHanlder = new Handler();
		// The Handler is created on the main thread, so its Runnable already runs there.
		msgHanlder.postDelayed(new Runnable() {
			@Override
			public void run() {
				// This check only asks whether a result has been stored yet. If the callback has
				// already assigned fitOutputResult, the timeout does nothing.
				if (fitOutputResult == null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							Toast.makeText(getApplicationContext(), getString(R.string.warn_connect_timeout), Toast.LENGTH_SHORT).show();
							finish();
						}
					});

				}
			}
		}, 20000);

		// The ride is fetched for the current login and rideid. The callback closes the waiting
		// dialog before it looks at the code.
		NetSynchronizationHelper.getRideActivityDetail(getApplicationContext(), UserSharepreference.getUserLogin(getApplicationContext()), rideid, new NetSynchronizationHelper.GetRideDetailCallback() {
			@Override
			public void onGetRideDetailComplete(int code, FitOutputResult result) {
				dialog.dismiss();
				// The result is stored before the code is checked, so it is kept even when the
				// code is an error.
				fitOutputResult = result;
				if (code != 0) {
					Toast.makeText(getApplicationContext(), "Error:" + code, Toast.LENGTH_SHORT).show();
				} else {
					// The map fragment is shown only on success, so on an error the frame stays
					// empty.
					showFragment(R.layout.fragment_detail_map);
				}
			}
		});

	}

	/**
	 * Does nothing until a ride is loaded, since it reads fitOutputResult.Summary. The shared link
	 * is built from Constants.APIHOST and the ride id.
	 */
	private void shareActivity() {
		if (fitOutputResult == null) return;
		String distance = getFitOutputResult().Summary.TrackDistanceKm + " km";
		String time = getFitOutputResult().Summary.MovingTimeString;

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TITLE, this.getTitle());
		// The text combines distance, moving time and a link. For example, a TrackDistanceKm of
		// 12.5 gives "12.5 km", and the link ends with "/thumb/activity/" followed by the rideid.
		shareIntent.putExtra(Intent.EXTRA_TEXT, "See my bike workout.I did  " + distance + " in " + time + " #melneVel " + Constants.APIHOST + "/thumb/activity/" + rideid);
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The method returns true for every item, so the selection counts as handled even when no
		// case below matches.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
			// Follows the same confirm, delete and finish steps as the trash icon in the header.
			case R.id.menu_activity_delete:

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.delete_this_activity));
				builder.setMessage(getString(R.string.string_del_confirm));
				builder.setCancelable(false);

				builder.setPositiveButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final ProgressDialog dialog2 = ProgressDialog.show(RideDetailActivity.this, "", getString(R.string.string_sync_processing));
						NetSynchronizationHelper.deleteActivity(getApplicationContext(), UserSharepreference.getUserLogin(getApplicationContext()), rideid, new NetSynchronizationHelper.DeleteActivityCallback() {
							@Override
							public void onDeleteComplete(int code) {
								dialog2.dismiss();
								if (code == 0) {
									finish();

									((MelnevelApp) getApplication()).setNeedRefreshData(true);
								} else {
									Toast.makeText(getApplicationContext(), "Error:" + code, Toast.LENGTH_SHORT).show();
								}

							}
						});

					}
				});
				builder.setNegativeButton(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog dd = builder.create();
				dd.show();

				break;
			case R.id.menu_activity_share:
				shareActivity();
				break;
			// Selecting the action-bar home item closes the screen.
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The value stays -1 when no preference is stored or when reading the preferences throws
		// an exception. In both cases the context is left unwrapped.
		int langid = -1;
		try {
			SharedPreferences lang_sp = newBase.getSharedPreferences("lang", Context.MODE_PRIVATE);
			langid = lang_sp.getInt("lang", -1);
		} catch (Exception e) {
			//do nothing.
		}

		// Any stored value of 0 or more wraps the context with the language at LANG_LIST[5]. Other
		// values attach newBase unchanged.
		if (langid >= 0) {
			super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
		} else {
			super.attachBaseContext(newBase);
		}


	}
}
