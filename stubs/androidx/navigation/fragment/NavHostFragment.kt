// Stand-in for androidx.navigation:navigation-fragment (not served here): the fragment that hosts
// a navigation graph, built on navigation-runtime 2.7.5. It owns a NavHostController whose
// "fragment" navigator (FragmentNavigator) shows each destination in this fragment's own
// container, wires the controller to the activity's back button, and reads app:navGraph and
// app:defaultNavHost from the layout (or the graph id from create()).
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavHost
import androidx.navigation.NavHostController
import androidx.navigation.Navigation

open class NavHostFragment : Fragment(), NavHost {

    private var navHostController: NavHostController? = null
    private var graphId = 0
    private var defaultNavHost = false
    private var generatedContainerId = View.NO_ID

    final override val navController: NavController
        get() = checkNotNull(navHostController) { "NavController is not available before onCreate()" }

    /** The id of the view the destinations are placed in: this fragment's own id when it has one. */
    private val containerId: Int
        get() {
            if (id != 0 && id != View.NO_ID) {
                return id
            }
            if (generatedContainerId == View.NO_ID) {
                generatedContainerId = View.generateViewId()
            }
            return generatedContainerId
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (defaultNavHost) {
            parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = requireContext()
        val controller = NavHostController(context)
        navHostController = controller
        controller.setLifecycleOwner(this)
        (context as? OnBackPressedDispatcherOwner ?: activity)?.let {
            controller.setOnBackPressedDispatcher(it.onBackPressedDispatcher)
        }
        controller.enableOnBackPressed(defaultNavHost)
        controller.setViewModelStore(viewModelStore)
        if (savedInstanceState != null) {
            generatedContainerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID)
        }
        controller.navigatorProvider.addNavigator(FragmentNavigator(context, childFragmentManager, containerId))
        var navState: Bundle? = null
        if (savedInstanceState != null) {
            navState = savedInstanceState.getBundle(KEY_NAV_CONTROLLER_STATE)
            if (savedInstanceState.getBoolean(KEY_DEFAULT_NAV_HOST, false)) {
                defaultNavHost = true
                parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
            }
            graphId = savedInstanceState.getInt(KEY_GRAPH_ID)
        }
        if (navState != null) {
            controller.restoreState(navState)
        }
        if (graphId != 0) {
            controller.setGraph(graphId)
        } else {
            val args = arguments
            val argsGraphId = args?.getInt(KEY_GRAPH_ID) ?: 0
            if (argsGraphId != 0) {
                controller.setGraph(argsGraphId, args?.getBundle(KEY_START_DESTINATION_ARGS))
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val containerView = FragmentContainerView(inflater.context)
        containerView.id = containerId
        return containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        // A FragmentContainerView parent with this fragment's id gets the controller too, so
        // Navigation.findNavController(activity, id) finds it.
        val parent = view.parent as? View
        if (parent != null && parent.id == id) {
            Navigation.setViewNavController(parent, navController)
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val navHost = context.obtainStyledAttributes(attrs, androidx.navigation.R.styleable.NavHost)
        val graph = navHost.getResourceId(androidx.navigation.R.styleable.NavHost_navGraph, 0)
        if (graph != 0) {
            graphId = graph
        }
        navHost.recycle()
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == "defaultNavHost" && attrs.getAttributeBooleanValue(i, false)) {
                defaultNavHost = true
            }
        }
    }

    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        navHostController?.enableOnBackPressed(isPrimaryNavigationFragment)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navHostController?.saveState()?.let { outState.putBundle(KEY_NAV_CONTROLLER_STATE, it) }
        if (defaultNavHost) {
            outState.putBoolean(KEY_DEFAULT_NAV_HOST, true)
        }
        if (graphId != 0) {
            outState.putInt(KEY_GRAPH_ID, graphId)
        }
        if (generatedContainerId != View.NO_ID) {
            outState.putInt(KEY_CONTAINER_ID, generatedContainerId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.let { Navigation.setViewNavController(it, null) }
    }

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs"
        private const val KEY_NAV_CONTROLLER_STATE = "android-support-nav:fragment:navControllerState"
        private const val KEY_DEFAULT_NAV_HOST = "android-support-nav:fragment:defaultHost"
        private const val KEY_CONTAINER_ID = "android-support-nav:fragment:containerId"

        /** A host for the graph [graphResId], starting with [startDestinationArgs]. */
        @JvmStatic
        @JvmOverloads
        fun create(graphResId: Int, startDestinationArgs: Bundle? = null): NavHostFragment {
            val args = if (graphResId != 0) Bundle().apply {
                putInt(KEY_GRAPH_ID, graphResId)
                if (startDestinationArgs != null) {
                    putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs)
                }
            } else null
            return NavHostFragment().apply { arguments = args }
        }

        /**
         * The NavController of the nearest NavHostFragment above [fragment] (or the fragment
         * itself), else the one set on its view or, for a dialog, on the dialog's window.
         */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var findFragment: Fragment? = fragment
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    return findFragment.navController
                }
                val primary = findFragment.parentFragmentManager.primaryNavigationFragment
                if (primary is NavHostFragment) {
                    return primary.navController
                }
                findFragment = findFragment.parentFragment
            }
            fragment.view?.let { return Navigation.findNavController(it) }
            val dialogDecor = (fragment as? DialogFragment)?.dialog?.window?.decorView
            if (dialogDecor != null) {
                return Navigation.findNavController(dialogDecor)
            }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }
}
