/*
 * Shows a swipeable tutorial with one image page per resource ID passed in the launching intent,
 * plus an "n/total" counter and previous/next buttons that follow the pager. When launched with
 * INIT true, it hides the finish button, blocks the back key and runs the dictionary service's
 * prepare step in the background. If prepare succeeds, a button appears that returns OK; if it
 * fails, a dialog appears that returns NG. Without INIT, the toolbar shows a back arrow and the
 * operation layout is hidden. The result is preset to CANCELED, so any other way out returns that
 * code.
 */
package jp.mivivia.dictionary.activities

import android.os.AsyncTask
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import jp.co.valmera.appkit.dialog.MessageDialog
import jp.co.valmera.appkit.enum_.ResultCode
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.env.DictionaryApplication

/*
 * チュートリアル画面
 */
class DictionaryTutorialPagerActivity : AppCompatActivity() {

    /*
     * パラメータキー
     */
    enum class ExtraKey {
        /*
        初期化フラグ
         */
        INIT,
        /*
        画像一覧
         */
        IMAGES
    }

    /*
    遅延プロパティ
     */
    private val appLazy = lazy { application as DictionaryApplication }
    /**
     * Each view is looked up on first access, so none may be read before setContentView in
     * onCreate, and the !! throws if the layout lacks the ID.
     */
    private val toolbarLazy = lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val tutorialPagerLazy = lazy { findViewById<ViewPager>(R.id.tutorial_pager)!! }
    private val pagingTextLazy = lazy { findViewById<TextView>(R.id.paging_text)!! }
    private val prevButtonLazy = lazy { findViewById<Button>(R.id.prev_button)!! }
    private val nextButtonLazy = lazy { findViewById<Button>(R.id.next_button)!! }
    private val finishButtonLazy = lazy { findViewById<Button>(R.id.finish_button)!! }
    private val progressBarLazy = lazy { findViewById<ProgressBar>(R.id.progressBar)!! }
    private val operationLayoutLazy = lazy { findViewById<RelativeLayout>(R.id.operation_layout)!! }

    /*
    フィールド
     */
    private val mApp: DictionaryApplication by appLazy
    private val mToolbar: Toolbar by toolbarLazy
    private val mTutorialPager: ViewPager by tutorialPagerLazy
    private val mPagingText: TextView by pagingTextLazy
    private val mPrevButton: Button by prevButtonLazy
    private val mNextButton: Button by nextButtonLazy
    private val mFinishButton: Button by finishButtonLazy
    private val mProgressBar: ProgressBar by progressBarLazy
    private val mOperationLayout: RelativeLayout by operationLayoutLazy
    /**
     * Read once from the intent and never cleared, so in init mode the back key stays blocked for
     * the whole life of the screen.
     */
    private var init = false
    /**
     * Holds one drawable resource ID per page; it is empty until onCreate fills it from the
     * intent.
     */
    private var images: Array<Int> = arrayOf()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down of back is consumed. In init mode the user can leave only through the
        // finish button or the error dialog.
        if (init && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // 初期化時は回避し戻るキーを無効にする
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // Registered first so that the toolbar arrow, or any finish not through the OK and NG
        // paths, returns CANCELED.
        setResult(ResultCode.CANCELED.ordinal, intent) // 予め CANCELED を返却値として登録しておく

        init = intent.getBooleanExtra(ExtraKey.INIT.name, false)
        // The !! throws if the IMAGES extra is missing; the ints are boxed into the Array<Int> the
        // adapter takes.
        images = intent.getIntArrayExtra(ExtraKey.IMAGES.name)!!.toTypedArray()

        // The subtitle resource is formatted with the page count as a string.
        mToolbar.title = getString(R.string.tutorial) + getString(R.string.tutorial_sub, images.size.toString())

        setSupportActionBar(mToolbar)

        mTutorialPager.adapter = TutorialPagerAdapter(supportFragmentManager, images)
        mTutorialPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This also fires mid-swipe, and position is the leftmost visible page. For
                // example, with 3 images on the last page it shows "3/3" with prev visible and
                // next hidden.
                mPagingText.text = (position + 1).toString() + "/" + images.size
                mPrevButton.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
                mNextButton.visibility = if (position < images.size - 1) View.VISIBLE else View.INVISIBLE
            }
        })
        mPrevButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // From page 0 this gives -1, which the check rejects, so the pager never moves
                // before the first page.
                val position = mTutorialPager.currentItem - 1
                if (-1 < position) {
                    mTutorialPager.setCurrentItem(position, true)
                }
            }
        })
        mNextButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val position = mTutorialPager.currentItem + 1
                // Guards the upper end: on the last page currentItem + 1 equals images.size and
                // nothing happens.
                if (position < images.size) {
                    mTutorialPager.setCurrentItem(position, true)
                }
            }
        })

        if (init) {
            mFinishButton.visibility = View.GONE

            // prepare runs off the main thread, and onPostExecute returns to the main thread,
            // where views may be changed.
            object : AsyncTask<Void, Void, Boolean>() {

                override fun doInBackground(vararg params: Void): Boolean {
                    return mApp.dictionaryService.prepare()
                }

                override fun onPostExecute(result: Boolean) {
                    // The progress bar is hidden whatever the outcome.
                    mProgressBar.visibility = View.GONE
                    if (result) {
                        mFinishButton.visibility = View.VISIBLE
                        mFinishButton.text = getString(R.string.use)
                        mFinishButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                setResult(ResultCode.OK.ordinal, intent) // 利用ボタンが押されたので OK を返却値として登録

                                finish()
                            }
                        })
                    } else {
                        // The dialog's only button records NG and closes the screen, so a failed
                        // prepare never returns OK.
                        MessageDialog().setMessage(R.string.db_update_error).setPositiveButton(R.string.apk_yes, View.OnClickListener {
                            setResult(ResultCode.NG.ordinal, intent)

                            finish()
                        }).show(supportFragmentManager)
                    }
                }
            }.execute()

        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })

            // Outside init mode there is nothing to wait for, so this layout is hidden.
            mOperationLayout.visibility = View.GONE
        }
    }

    /**
     * Displays a single tutorial image taken from its arguments.
     */
    class TutorialFragment : Fragment() {

        companion object {
            /*
             * TutorialFragment のインスタンスを生成する
             */
            fun newInstance(imageRes: Int): TutorialFragment {
                val fragment = TutorialFragment()
                // 画像リソースIDを設定する
                // It is kept in the arguments, which a fragment recreated by the system gets back.
                fragment.arguments = Bundle().apply { putInt(ExtraKey.IMAGES.name, imageRes) }
                return fragment
            }
        }

        /*
         * 画像リソースID
         */
        private val imageRes: Int
            get() = requireArguments().getInt(ExtraKey.IMAGES.name)

        /**
         * requireArguments throws if the fragment was not built through newInstance.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
            // 画像を設定する
            view.findViewById<ImageView>(R.id.image_view)!!.setImageResource(imageRes)
            return view
        }

    }

    /**
     * Supplies one TutorialFragment per resource ID. FragmentPagerAdapter calls getItem only when
     * no fragment exists yet for that position.
     */
    inner class TutorialPagerAdapter(
            fm: FragmentManager,
            private val images: Array<Int>
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(i: Int): Fragment {
            // i runs from 0 below getCount, so indexing images is in range.
            return TutorialFragment.newInstance(images[i])
        }

        override fun getCount(): Int {
            return images.size
        }

    }
}
