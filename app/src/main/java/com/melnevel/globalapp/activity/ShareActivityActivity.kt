/*
 * Shows the distance, time and ALT texts and two images passed in by file path, and lets the user
 * save either image to the gallery, copy the share link or send it through a chooser. jump packs
 * six strings into intent extras that onCreate reads back under the same keys. The images are
 * decoded into memory before their files are deleted, so later saves use the decoded long bitmap
 * or a fresh render of the short card view. Each gallery action, the deletions included, runs only
 * when both storage permissions are already granted.
 */
package com.melnevel.globalapp.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.MyContextWrapper

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ShareActivityActivity : AppCompatActivity() {

    /**
     * Used only as a suffix in the saved file name, where it appears as Short or Long.
     */
    enum class ImageType { Short, Long }

    private lateinit var longBitMap: Bitmap
    private lateinit var littleBitmap: Bitmap
    private lateinit var shareUrl: String

    companion object {
        private const val DISTANCE = "DISTANCE"
        private const val TIME = "TIME"
        private const val ALT = "ALT"
        private const val LITTLE_BITMAP = "LITTLE_BITMAP"
        private const val LONG_BITMAP = "LONG_BITMAP"
        private const val SHARE_URL = "SHARE_URL"

        /**
         * The keys here must match those onCreate reads, and a missing SHARE_URL makes onCreate
         * throw on its !! assertion.
         */
        @JvmStatic
        fun jump(
            yourActivity: Activity,
            distance: String,
            time: String,
            alt: String,
            littleBitmapPath: String,
            longBitmapPath: String,
            shareUrl: String,
        ) {
            val intent = Intent(yourActivity, ShareActivityActivity::class.java)
            intent.putExtra(DISTANCE, distance)
            intent.putExtra(TIME, time)
            intent.putExtra(ALT, alt)
            intent.putExtra(LITTLE_BITMAP, littleBitmapPath)
            intent.putExtra(LONG_BITMAP, longBitmapPath)
            intent.putExtra(SHARE_URL, shareUrl)
            yourActivity.startActivity(intent)
        }
    }

    /**
     * Picks a locale before the activity's resources load. The stored langValue (default 1) is
     * matched against LANG_VALUE_LIST, and the matching position selects the name in LANG_LIST, so
     * both lists must stay index-aligned. If no entry matches or reading preferences throws, index
     * stays 0 and the first locale is used.
     */
    override fun attachBaseContext(newBase: Context) {
        var index = 0

        try {
            val preferences: SharedPreferences =
                newBase.getSharedPreferences("langConfig", MODE_PRIVATE)
            val value = preferences.getInt("langValue", 1)
            val arr: IntArray = Constants.LANG_VALUE_LIST
            for (i in arr.indices) {
                if (value == Constants.LANG_VALUE_LIST[i]) {
                    index = i
                    break
                }
            }
        } catch (e: Exception) {
        }

        if (index >= 0) {
            var localeName: String
            // The cn flavor ignores the stored choice and always uses the sixth entry of
            // LANG_LIST, so that list needs at least six entries.
            if (BuildConfig.FLAVOR != "cn") {
                localeName = Constants.LANG_LIST[index]
            } else {
                localeName = Constants.LANG_LIST[5]
            }

            super.attachBaseContext(MyContextWrapper.wrap(newBase, localeName))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_activity)

        val intent = intent

        //设置文本
        findViewById<TextView>(R.id.distanceTextView).text = intent.getStringExtra(DISTANCE)
        findViewById<TextView>(R.id.timeTextView).text = intent.getStringExtra(TIME)
        findViewById<TextView>(R.id.altTextView).text = intent.getStringExtra(ALT)

        // Decoding must come before the deletion below, because afterwards the image exists only
        // in memory. Without both storage permissions the file is left in place.
        val littleBitmapPath = intent.getStringExtra(LITTLE_BITMAP)
        littleBitmap = BitmapFactory.decodeFile(littleBitmapPath)
        checkGalleryPermission {
            deleteOldBitmap(littleBitmapPath)
        }
        val longBitmapPath = intent.getStringExtra(LONG_BITMAP)
        longBitMap = BitmapFactory.decodeFile(longBitmapPath)
        checkGalleryPermission {
            deleteOldBitmap(longBitmapPath)
        }

        shareUrl = intent.getStringExtra(SHARE_URL)!!


        findViewById<ImageView>(R.id.littleBitmapImageView).setImageBitmap(littleBitmap)

        // The short image is rendered from the card view at click time, so it shows whatever that
        // view currently displays. The long image is instead the bitmap decoded in onCreate.
        findViewById<LinearLayout>(R.id.saveShortImageButton).setOnClickListener {
            checkGalleryPermission {
                saveToGallery(
                    ImageType.Short,
                    loadBitmapFromView(findViewById<CardView>(R.id.shortCardView))
                )
            }
        }
        findViewById<LinearLayout>(R.id.saveLongImageButton).setOnClickListener {
            checkGalleryPermission {
                saveToGallery(
                    ImageType.Long,
                    longBitMap
                )
            }
        }
        findViewById<LinearLayout>(R.id.copyLinkButton).let {
            // In the oem flavor the copy and share buttons are hidden, leaving only the two save
            // actions.
            it.visibility = if(BuildConfig.FLAVOR == "oem") View.GONE else View.VISIBLE
            it.setOnClickListener {
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(
                    ClipData.newRawUri(
                        "Label", Uri.parse(
                            shareUrl
                        )
                    )
                )
                Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<Button>(R.id.shareButton).let{
            it.visibility = if(BuildConfig.FLAVOR == "oem") View.GONE else View.VISIBLE
            it.setOnClickListener {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                startActivity(Intent.createChooser(shareIntent, "Share to"))
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Deletes only an existing regular file; a missing path or a directory is ignored, and the
     * result is only logged.
     */
    fun deleteOldBitmap(filePath: String) {
        val photoFile = File(filePath)
        if (photoFile.exists() && photoFile.isFile) {
            val isSuccess = photoFile.delete()
            Log.e("deleteOldBitmap", "isSuccess = " + isSuccess)
        }
    }

    fun saveToGallery(imageType: ImageType, bitmap: Bitmap) {
        // The name is a 14-digit local timestamp plus Short or Long plus .JPEG, so two saves of
        // the same type within one second get the same name. A false result from Util.saveBitmap
        // shows no message.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date()
        val fileName = simpleDateFormat.format(date) + imageType.toString() + ".JPEG"
        if (Util.saveBitmap(
                getApplicationContext(),
                bitmap,
                fileName
            )
        ) {
            //此处是保存成功之后的逻辑，一般保存成功都要给用户提示
            Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the view's measured size, so the view must already have been laid out;
     * Bitmap.createBitmap throws for a width or height of zero.
     */
    fun loadBitmapFromView(v: View): Bitmap {
        val w = v.measuredWidth
        val h = v.measuredHeight
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        v.draw(canvas)
        return bmp

    }

    /**
     * Never asks for the permissions: when either one is missing, method is skipped with no
     * message to the user.
     */
    fun checkGalleryPermission(method: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            method()
        }
    }
}
