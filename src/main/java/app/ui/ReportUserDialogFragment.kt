/*
 * Shows a cancelable dialog for reporting a user, listing the reasons in a RecyclerView through
 * ReportReasonAdapter. Arguments supply the user's name for the title and whether a block-user
 * option is offered. The selected reason position and text survive recreation through the
 * saved-state bundle. onCreate must run before the adapter is first read, because the lazy adapter
 * captures showBlockUser at that moment. onViewCreated then pushes the restored selection into the
 * adapter. The yes, no and outer root views share one ReportActionClickListener class, with
 * indices 0, 1 and 2.
 */
package app.ui

import app.logging.Logger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ReportUserBinding
import app.chat.messages.NavigationClickListener
import app.chat.messages.ReportReasonAdapter
import dagger.hilt.android.internal.managers.ViewComponentManager
import com.sylalor.social.app.valrolix.R

class ReportUserDialogFragment : HiltDialogBaseTwo() {
    var listener: ResultCallback? = null

    /**
     * The user's name to be shown in a dialog.
     */
    private var userName: String? = null

    private var binding: ReportUserBinding? = null

    internal var tagPosition = 0

    internal var reasonText: String? = null

    private var showBlockUser = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as ResultCallback
        } catch (e: ClassCastException) {
            Logger.error(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
        isCancelable = true
        userName = arguments?.getString("user_name")
        showBlockUser = arguments?.getBoolean("show_block_user") ?: false
        // A missing key reads as 0, while a null bundle leaves the current value untouched.
        // reasonText is replaced only when a non-null string was saved.
        savedInstanceState?.getInt("ReportUserDialogTagPosition", 0)?.let { tagPosition = it }
        savedInstanceState?.getString("ReportUserDialogTagReasonText")?.let { reasonText = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_report_user, container, false)
            .also { binding = ReportUserBinding.bind(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("ReportUserDialogTagPosition", tagPosition)
        // These keys must match the ones read back in onCreate, or the selection resets to
        // position 0 after recreation.
        outState.putString("ReportUserDialogTagReasonText", reasonText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
        binding!!.recyclerView.adapter = adapter
        // For a non-null name, the title is report_dialog_title formatted with that name. A null
        // name falls back to the plain report_user string.
        if (userName != null) {
            binding!!.titleTextView.text =
                getString(R.string.report_dialog_title, userName)
        } else {
            binding!!.titleTextView.text = getString(R.string.report_user)
        }

        adapter.setSelected(tagPosition, reasonText)

        binding!!.yesTextView.setOnClickListener(ReportActionClickListener(this, 0))
        binding!!.noTextView.setOnClickListener(ReportActionClickListener(this, 1))
        binding!!.rootViewDialog.setOnClickListener(NavigationClickListener(7))
        binding!!.rootView.setOnClickListener(ReportActionClickListener(this, 2))
    }

    /**
     * Created on first access, which here is in onViewCreated. callback is already set by then
     * even though it is declared below, because the lazy block runs after construction.
     */
    internal val adapter: ReportReasonAdapter by lazy { ReportReasonAdapter(context as ViewComponentManager.FragmentContextWrapper?, callback, showBlockUser) }

    val callback = CallbackHolder(this)

    companion object {
        @JvmStatic
        fun newInstance(userName: String?, showBlockUser: Boolean): ReportUserDialogFragment =
            BlockUserDialogFactory.create(userName, showBlockUser)

        @JvmStatic
        fun create(userName: String?, showBlockUser: Boolean): ReportUserDialogFragment =
            BlockUserDialogFactory.create(userName, showBlockUser)
    }
}
