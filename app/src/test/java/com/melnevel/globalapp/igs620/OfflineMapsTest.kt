/*
 * Works the offline map screens against a computer holding one map, CN-EAST version 201901 of
 * 104857600 bytes (100 MiB). The same island list is reused for update, delete and download;
 * update and delete each wait until the computer's maps change and the back stack is empty again,
 * and download waits for the new map on the computer.
 */
package com.melnevel.globalapp.igs620

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.blelib.bean.Map
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.navigation.AddMapFragment
import com.melnevel.globalapp.igs620.navigation.CountryMapListFragment
import com.melnevel.globalapp.igs620.navigation.NavigationMapActivity
import com.melnevel.globalapp.igs620.navigation.NavigationMapFragment
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OfflineMapsTest : DeviceScreens() {

    /**
     * Scrolls the row into view and waits for its holder to be bound, then clicks the row, or the
     * view with id child inside it when given.
     */
    private fun tap(list: RecyclerView, position: Int, child: Int? = null) {
        list.scrollToPosition(position)
        FakeBikeComputer.runUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.let { if (child == null) it else it.findViewById<View>(child) }.performClick()
    }

    /**
     * Waits for the newest fragment of type T to have a view and returns that view; reified T lets
     * filterIsInstance test the type at run time.
     */
    private inline fun <reified T : Fragment> NavigationMapActivity.shown(): View {
        FakeBikeComputer.runUntil("${T::class.simpleName}") { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.view != null }
        return supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()
    }

    @Test
    fun updatesDeletesAndDownloadsDeviceMaps() {
        signIn()
        computer.maps += Map.map_data_message.newBuilder().setMapId(1).setAreaId("CN-EAST").setVersion(201901).setSize(104857600).setAreaType(1).build()
        val controller = Robolectric.buildActivity(NavigationMapActivity::class.java).setup()
        val screen = controller.get()
        val islands = screen.shown<NavigationMapFragment>().findViewById<RecyclerView>(R.id.rv_island)
        // Two rows: the continent holding the map and the add entry.
        FakeBikeComputer.runUntil("Asia and the add entry") { islands.adapter?.itemCount == 2 }
        tap(islands, 0)
        screen.shown<CountryMapListFragment>().findViewById<View>(R.id.btn_update_all).performClick()
        FakeBikeComputer.runUntil("the map updated") { computer.maps.single().version == 202001 && screen.supportFragmentManager.backStackEntryCount == 0 }
        tap(islands, 0)
        tap(screen.shown<CountryMapListFragment>().findViewById(R.id.rv_country_map_list), 0, R.id.btn_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With the only map gone the island list keeps just the add entry, which the next tap
        // opens.
        FakeBikeComputer.runUntil("the map deleted") { computer.maps.isEmpty() && islands.adapter?.itemCount == 1 && screen.supportFragmentManager.backStackEntryCount == 0 }
        tap(islands, 0)
        val add = screen.shown<AddMapFragment>()
        // The first island, then its second country, which the test expects to be CN-SOUTH.
        tap(add.findViewById(R.id.rv_island), 0)
        tap(add.findViewById(R.id.rv_country_map_list), 1)
        FakeBikeComputer.runUntil("the map downloaded") { computer.maps.isNotEmpty() }
        assertEquals("CN-SOUTH", computer.maps.single().areaId)
        assertTrue(computer.maps.single().url.endsWith("/download/maps/cn-south.map"))
        controller.pause().stop().destroy() // ends the progress poller
    }
}
