package com.melnevel.globalapp.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.friends.FriendsActivity
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.message.MessageActivity
import com.melnevel.globalapp.more.rank.RankActivity
import com.melnevel.globalapp.more.setting.SettingActivity
import com.melnevel.globalapp.personal.PersonalCenterActivity
import com.melnevel.globalapp.util.DigitalDisplayUtil
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.concurrent.thread

class SettingFragment : Fragment() {

    lateinit var viewModel: MainPageViewModel;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = (activity as MainActivity).initViewModel();
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.setting_fragment_2, container, false)
        rootView.findViewById<CircleImageView>(R.id.cv_avatar)
            .setOnClickListener {
                UserInfoActivity.jump(
                    rootView.context as Activity,
                    false,
                    true
                )
            }
        rootView.findViewById<LinearLayout>(R.id.followLayout).setOnClickListener {
            FriendsActivity.jump(rootView.context)
        }
        rootView.findViewById<RelativeLayout>(R.id.rankLayout).setOnClickListener {
            RankActivity.jump(rootView.context)
        }
        rootView.findViewById<ImageView>(R.id.settingIcon).setOnClickListener {
            SettingActivity.jump(rootView.context)
        }
        rootView.findViewById<ConstraintLayout>(R.id.messageLayout).setOnClickListener {
            val intent = Intent(activity, MessageActivity::class.java)
            intent.putExtra("memberId", (activity as MainActivity).userIdentity!!.userIdEncrypted)
            startActivityForResult(intent, 1)
        }
        rootView.findViewById<SwipeRefreshLayout>(R.id.settingSwipeLayout)
            .setOnRefreshListener {
                freshView(rootView)
            }
        return rootView
    }

    private fun freshView(view:View) {
        val swipeLayout =  requireView().findViewById<SwipeRefreshLayout>(R.id.settingSwipeLayout)
        swipeLayout.isRefreshing = true
        viewModel.messageUnreadNumber.removeObservers(this)
        viewModel.messageUnreadNumber.observe(this, Observer {
            val ringBellNumberTextView = view.findViewById<TextView>(R.id.ringBellNumberText)
            if (it != null && it == 0) {
                ringBellNumberTextView.visibility = View.GONE
            } else {
                ringBellNumberTextView.visibility = View.VISIBLE
                ringBellNumberTextView.text = if (it!! < 100) " $it " else " 99+ "
            }
        })
        viewModel.getUserInformation((activity as MainActivity).uidEncrypted)
            .observe(this, Observer {
                if (it == null) return@Observer
                val avatar = it.avatar
                if (avatar.isNotEmpty()) {
                    Picasso.get()
                        .load(avatar)
                        .into(requireView().findViewById<CircleImageView>(R.id.cv_avatar))
                }
                val view_gender: View =
                    requireView().findViewById(R.id.view_gender)
                view_gender.background = if (it.sex == 1) {
                    resources.getDrawable(R.drawable.bg_male)
                } else {
                    resources.getDrawable(R.drawable.bg_female)
                }
                requireView().findViewById<TextView>(R.id.tv_nickname).text = it.nickName

                requireView().findViewById<TextView>(R.id.followNumberTextView).text =
                    it.attention.toString()

                requireView().findViewById<TextView>(R.id.followedNumberTextView).text =
                    (if (it.fans > 99999) {
                        "99999+"

                    } else {
                        it.fans.toString()
                    }).toString()

                val tv_numbering_ = requireView().findViewById<TextView>(R.id.tv_numbering_value)
                tv_numbering_.text = (context as MainActivity).mUserIdentity!!.userId.toString()

                requireView().findViewById<SwipeRefreshLayout>(R.id.settingSwipeLayout).isRefreshing = false
            })

        viewModel.getIsHaveNewFollower((activity as MainActivity).uidEncrypted)
            .observe(this, Observer {
                view.findViewById<ImageView>(R.id.newFollowerRedDot)
                    .visibility = if (it != null && it.follower == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })

        viewModel.getPB((activity as MainActivity).uidEncrypted).observe(this, androidx.lifecycle.Observer { mList ->
            if (mList != null) {
                mList.find { it.type == "RideNum" }?.apply {
                    val totalTimes = value.toInt()
                    requireView().findViewById<TextView>(R.id.totalTimesTextView).text = totalTimes.toString()
                    requireView().findViewById<FrameLayout>(R.id.totalTimesLayout).setOnClickListener {
                        PersonalCenterActivity.jump(activity!!)
                    }
                }

                mList.find { it.type == "MovingTime" }?.apply {
                    val maxTimes = DigitalDisplayUtil.secondToTime(value.toInt())

                    requireView().findViewById<TextView>(R.id.maxTimesTextView).text = maxTimes
                    requireView().findViewById<CardView>(R.id.maxRideTimesCard).setOnClickListener {
                        val intent = Intent(context, SportsDetailActivity::class.java)
                        intent.putExtra("rideid", rideId)
                        intent.putExtra("isSelf", true)
                        context?.startActivity(intent)
                    }
                }

                mList.find { it.type == "AvgMovingSpeed" }?.apply {
                    val maxSpeed = value * 3.6f

                    requireView().findViewById<TextView>(R.id.maxSpeedTextView).text = ValueUnitConverter.getHorizontalSpeedWithUnit(maxSpeed, (activity as MainActivity).mUnitTypeLength)
                    requireView().findViewById<CardView>(R.id.maxSpeedCard).setOnClickListener {
                        val intent = Intent(context, SportsDetailActivity::class.java)
                        intent.putExtra("rideid", rideId)
                        intent.putExtra("isSelf", true)
                        context?.startActivity(intent)
                    }
                }

                mList.find { it.type == "TotalAscent" }?.apply {
                    val maxAST = value

                    requireView().findViewById<TextView>(R.id.maxASTTextView).text = ValueUnitConverter.getAltitudeWithUnit(maxAST, (activity as MainActivity).unitTypeHeight)
                    requireView().findViewById<CardView>(R.id.maxASTCard).setOnClickListener {
                        val intent = Intent(context, SportsDetailActivity::class.java)
                        intent.putExtra("rideid", rideId)
                        intent.putExtra("isSelf", true)
                        context?.startActivity(intent)
                    }
                }
            }
        })


        viewModel.getFirstFiveInRank((activity as MainActivity).uidEncrypted)
            .observe(this, Observer {
                if (it == null) return@Observer
                val top1 = it[0]
                requireView().findViewById<LinearLayout>(R.id.layout1).setOnClickListener {
                    if (top1.isMe == 0) {
                        PersonalCenterActivity.jump(activity!!, true, top1.memberId)
                    } else {
                        PersonalCenterActivity.jump(activity!!)
                    }
                }
                requireView().findViewById<TextView>(R.id.name1).apply {
                    text = top1.memberName
                    if (top1.isMe == 1) {
                        setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
                requireView().findViewById<TextView>(R.id.distance1).text =
                    ValueUnitConverter.getDistanceKmInteger(top1.rideDistance,(activity as MainActivity).mUnitTypeLength).toString() + (activity as MainActivity).unitMap[ (activity as MainActivity).mUnitTypeLength]
                val avatar1 = top1.memberAvatar
                if (avatar1.isNotEmpty()) {
                    Picasso.get().load(avatar1)
                        .into(requireView().findViewById<CircleImageView>(R.id.avatar1))
                }

                val top2 = it[1]
                requireView().findViewById<LinearLayout>(R.id.layout2).setOnClickListener {
                    if (top2.isMe == 0) {
                        PersonalCenterActivity.jump(activity!!, true, top2.memberId)
                    } else {
                        PersonalCenterActivity.jump(activity!!)
                    }
                }
                requireView().findViewById<TextView>(R.id.name2).apply {
                    text = top2.memberName
                    if (top2.isMe == 1) {
                        setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
                requireView().findViewById<TextView>(R.id.distance2).text =
                    ValueUnitConverter.getDistanceKmInteger(top2.rideDistance,(activity as MainActivity).mUnitTypeLength).toString() + (activity as MainActivity).unitMap[ (activity as MainActivity).mUnitTypeLength]
                val avatar2 = top2.memberAvatar
                if (avatar2.isNotEmpty()) {
                    Picasso.get().load(avatar2)
                        .into(requireView().findViewById<CircleImageView>(R.id.avatar2))
                }

                val top3 = it[2]
                requireView().findViewById<LinearLayout>(R.id.layout3).setOnClickListener {
                    if (top3.isMe == 0) {
                        PersonalCenterActivity.jump(activity!!, true, top3.memberId)
                    } else {
                        PersonalCenterActivity.jump(activity!!)
                    }
                }
                requireView().findViewById<TextView>(R.id.name3).apply {
                    text = top3.memberName
                    if (top3.isMe == 1) {
                        setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
                requireView().findViewById<TextView>(R.id.distance3).text =
                    ValueUnitConverter.getDistanceKmInteger(top3.rideDistance,(activity as MainActivity).mUnitTypeLength).toString() + (activity as MainActivity).unitMap[ (activity as MainActivity).mUnitTypeLength]
                val avatar3 = top3.memberAvatar
                if (avatar3.isNotEmpty()) {
                    Picasso.get().load(avatar3)
                        .into(requireView().findViewById<CircleImageView>(R.id.avatar3))
                }

                val top4 = it[3]
                requireView().findViewById<LinearLayout>(R.id.layout4).setOnClickListener {
                    if (top4.isMe == 0) {
                        PersonalCenterActivity.jump(activity!!, true, top4.memberId)
                    } else {
                        PersonalCenterActivity.jump(activity!!)
                    }
                }
                requireView().findViewById<TextView>(R.id.name4).apply {
                    text = top4.memberName
                    if (top4.isMe == 1) {
                        setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
                requireView().findViewById<TextView>(R.id.distance4).text =
                    ValueUnitConverter.getDistanceKmInteger(top4.rideDistance,(activity as MainActivity).mUnitTypeLength).toString() + (activity as MainActivity).unitMap[ (activity as MainActivity).mUnitTypeLength]
                val avatar4 = top4.memberAvatar
                if (avatar4.isNotEmpty()) {
                    Picasso.get().load(avatar4)
                        .into(requireView().findViewById<CircleImageView>(R.id.avatar4))
                }

                val top5 = it[4]
                requireView().findViewById<LinearLayout>(R.id.layout5).setOnClickListener {
                    if (top5.isMe == 0) {
                        PersonalCenterActivity.jump(activity!!, true, top5.memberId)
                    } else {
                        PersonalCenterActivity.jump(activity!!)
                    }
                }
                requireView().findViewById<TextView>(R.id.name5).apply {
                    text = top5.memberName
                    if (top5.isMe == 1) {
                        setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
                requireView().findViewById<TextView>(R.id.distance5).text =
                    ValueUnitConverter.getDistanceKmInteger(top5.rideDistance,(activity as MainActivity).mUnitTypeLength).toString() + (activity as MainActivity).unitMap[ (activity as MainActivity).mUnitTypeLength]
                val avatar5 = top5.memberAvatar
                if (avatar5.isNotEmpty()) {
                    Picasso.get().load(avatar5)
                        .into(requireView().findViewById<CircleImageView>(R.id.avatar5))
                }
            })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        thread {
            viewModel.fetchMessage()
            viewModel.refreshData()
        }
        if (view != null) {
            freshView(view!!)
        }
    }
}
