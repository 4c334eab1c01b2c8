/*
 * Shows a dialog about another user's travel mode, built from a name and a country code passed in
 * its arguments. onAttach takes the host as the callback, onCreate sets the style and reads both
 * arguments, onCreateView inflates and keeps the binding, onViewCreated fills in a localized
 * country name, subtitle and flag and sets the click handlers, and onDestroyView drops the
 * binding. The binding is the shared state between these steps and is only non-null from
 * onCreateView to onDestroyView. Injected preferences give the current user's stored gender, which
 * picks between two subtitle strings.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.Ethnic
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DialogTravelInfoBinding
import javax.inject.Inject
import app.logging.Logger.error as loge
import app.chat.messages.NavigationClickListener
import app.prefs.AppPreferences

/**
 * Hilt entry point, so the injected field below is filled during attachment and before
 * onViewCreated reads it. The argument fields are set in onCreate and read in onViewCreated, so
 * this order of calls must be kept.
 */
@AndroidEntryPoint
class TravelInfoDialog : HiltDialogBaseFour() {

    @JvmField var listener: DialogActionCallback? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! in onViewCreated depends
     * on that call having run first.
     */
    private var binding: DialogTravelInfoBinding? = null

    /**
     * Read from the "user_name" argument. When it is null, onViewCreated skips the whole country,
     * subtitle and flag block.
     */
    private var userName: String? = null
    /**
     * Raw code from the "user_country" argument, passed as is to Ethnic.fromIsoAlpha3 in
     * onViewCreated.
     */
    private var userCountry: String? = null

    /**
     * Supplies userGender for the subtitle choice. It is lateinit, so reading it before injection
     * would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferencesData: AppPreferences

    /**
     * Treats the attaching Context as the dialog's callback. A failed cast is caught and only
     * logged, so attaching to a host of another type does not crash.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // An "as" cast on a non-null Context of the wrong type throws ClassCastException even
            // though the target type is nullable. That is why the try is here.
            this.listener = context as DialogActionCallback?
        } catch (e: ClassCastException) {
            // Only the host's toString is logged. listener is left unchanged.
            loge(context.toString())
        }
    }

    /**
     * Style and arguments are set here, before any view or dialog exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies setStyle only when it builds its dialog, so this call has to come
        // before onCreateDialog, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        // Lets back press and outside touches dismiss the dialog.
        isCancelable = true
        // With no arguments bundle, both fields stay null, and onViewCreated then shows no name,
        // country or flag.
        userName = arguments?.getString("user_name")
        userCountry = arguments?.getString("user_country")
    }


    /**
     * Inflates the layout and returns its root. The binding is kept in a field so onViewCreated
     * and onDestroyView can reach the same views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        val bindingG = DialogTravelInfoBinding.inflate(inflater, container, false)
        binding = bindingG
        return bindingG.root
    }

    /**
     * Clearing the binding here stops the fragment from holding the destroyed view tree while the
     * fragment instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Fills the subtitle and flag, then sets the four click handlers. The handlers are set even
     * when the country block is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        // Both a context and a name are needed. If either is missing, the subtitle and icon keep
        // their layout defaults.
        if (context != null && userName != null) {
            // The Ethnic value decides both the country name below and, later, whether the flag
            // icon shows or is hidden.
            val country = Ethnic.fromIsoAlpha3(userCountry)
            // Every Ethnic value has its branch under its alpha-3 name; a value without one shows
            // no country name.
            val readableUserCountry = when (country) {
                // Each branch turns an Ethnic value into its localized string resource. For
                // example, if fromIsoAlpha3 returns Ethnic.FRA, readableUserCountry becomes the
                // text of R.string.france.
                Ethnic.AFG -> context.getString(R.string.afghanistan)
                Ethnic.ALB -> context.getString(R.string.albania)
                Ethnic.DZA -> context.getString(R.string.algeria)
                Ethnic.AND -> context.getString(R.string.andorra)
                Ethnic.AGO -> context.getString(R.string.angola)
                Ethnic.ATG -> context.getString(R.string.antigua_and_barbuda)
                Ethnic.ARG -> context.getString(R.string.argentina)
                Ethnic.ARM -> context.getString(R.string.armenia)
                Ethnic.AUS -> context.getString(R.string.australia)
                Ethnic.AUT -> context.getString(R.string.austria)
                Ethnic.AZE -> context.getString(R.string.azerbaijan)
                Ethnic.BHS -> context.getString(R.string.bahamas)
                Ethnic.BHR -> context.getString(R.string.bahrain)
                Ethnic.BGD -> context.getString(R.string.bangladesh)
                Ethnic.BRB -> context.getString(R.string.barbados)
                Ethnic.BLR -> context.getString(R.string.belarus)
                Ethnic.BEL -> context.getString(R.string.belgium)
                Ethnic.BLZ -> context.getString(R.string.belize)
                Ethnic.BEN -> context.getString(R.string.benin)
                Ethnic.BTN -> context.getString(R.string.bhutan)
                Ethnic.BOL -> context.getString(R.string.bolivia)
                Ethnic.BIH -> context.getString(R.string.bosnia_and_herzegovina)
                Ethnic.BWA -> context.getString(R.string.botswana)
                Ethnic.BRA -> context.getString(R.string.brazil)
                Ethnic.BRN -> context.getString(R.string.brunei)
                Ethnic.BGR -> context.getString(R.string.bulgaria)
                Ethnic.BFA -> context.getString(R.string.burkina_faso)
                Ethnic.BDI -> context.getString(R.string.burundi)
                Ethnic.CIV -> context.getString(R.string.côte_d_ivoire)
                Ethnic.CPV -> context.getString(R.string.cabo_verde)
                Ethnic.KHM -> context.getString(R.string.cambodia)
                Ethnic.CMR -> context.getString(R.string.cameroon)
                Ethnic.CAN -> context.getString(R.string.canada)
                Ethnic.CAF -> context.getString(R.string.central_african_republic)
                Ethnic.TCD -> context.getString(R.string.chad)
                Ethnic.CHL -> context.getString(R.string.chile)
                Ethnic.CHN -> context.getString(R.string.china)
                Ethnic.COL -> context.getString(R.string.colombia)
                Ethnic.COM -> context.getString(R.string.comoros)
                Ethnic.COG -> context.getString(R.string.congo_congo_brazzaville)
                Ethnic.CRI -> context.getString(R.string.costa_rica)
                Ethnic.HRV -> context.getString(R.string.croatia)
                Ethnic.CUB -> context.getString(R.string.cuba)
                Ethnic.CYP -> context.getString(R.string.cyprus)
                Ethnic.CZE -> context.getString(R.string.czechia)
                Ethnic.COD -> context.getString(R.string.democratic_republic_of_the_congo)
                Ethnic.DNK -> context.getString(R.string.denmark)
                Ethnic.DJI -> context.getString(R.string.djibouti)
                Ethnic.DMA -> context.getString(R.string.dominica)
                Ethnic.DOM -> context.getString(R.string.dominican_republic)
                Ethnic.ECU -> context.getString(R.string.ecuador)
                Ethnic.EGY -> context.getString(R.string.egypt)
                Ethnic.SLV -> context.getString(R.string.el_salvador)
                Ethnic.GNQ -> context.getString(R.string.equatorial_guinea)
                Ethnic.ERI -> context.getString(R.string.eritrea)
                Ethnic.EST -> context.getString(R.string.estonia)
                Ethnic.SWZ -> context.getString(R.string.eswatini_fmr_Swaziland)
                Ethnic.ETH -> context.getString(R.string.ethiopia)
                Ethnic.FJI -> context.getString(R.string.fiji)
                Ethnic.FIN -> context.getString(R.string.finland)
                Ethnic.FRA -> context.getString(R.string.france)
                Ethnic.GAB -> context.getString(R.string.gabon)
                Ethnic.GMB -> context.getString(R.string.gambia)
                Ethnic.GEO -> context.getString(R.string.georgia)
                Ethnic.DEU -> context.getString(R.string.germany)
                Ethnic.GHA -> context.getString(R.string.ghana)
                Ethnic.GRC -> context.getString(R.string.greece)
                Ethnic.GRD -> context.getString(R.string.grenada)
                Ethnic.GTM -> context.getString(R.string.guatemala)
                Ethnic.GIN -> context.getString(R.string.guinea)
                Ethnic.GNB -> context.getString(R.string.guinea_bissau)
                Ethnic.GUY -> context.getString(R.string.guyana)
                Ethnic.HTI -> context.getString(R.string.haiti)
                Ethnic.HND -> context.getString(R.string.honduras)
                Ethnic.HUN -> context.getString(R.string.hungary)
                Ethnic.ISL -> context.getString(R.string.iceland)
                Ethnic.IND -> context.getString(R.string.india)
                Ethnic.IDN -> context.getString(R.string.indonesia)
                Ethnic.IRN -> context.getString(R.string.iran)
                Ethnic.IRQ -> context.getString(R.string.iraq)
                Ethnic.IRL -> context.getString(R.string.ireland)
                Ethnic.ISR -> context.getString(R.string.israel)
                Ethnic.ITA -> context.getString(R.string.italy)
                Ethnic.JAM -> context.getString(R.string.jamaica)
                Ethnic.JPN -> context.getString(R.string.japan)
                Ethnic.JOR -> context.getString(R.string.jordan)
                Ethnic.KAZ -> context.getString(R.string.kazakhstan)
                Ethnic.KEN -> context.getString(R.string.kenya)
                Ethnic.KIR -> context.getString(R.string.kiribati)
                Ethnic.KWT -> context.getString(R.string.kuwait)
                Ethnic.KGZ -> context.getString(R.string.kyrgyzstan)
                Ethnic.LAO -> context.getString(R.string.laos)
                Ethnic.LVA -> context.getString(R.string.latvia)
                Ethnic.LBN -> context.getString(R.string.lebanon)
                Ethnic.LSO -> context.getString(R.string.lesotho)
                Ethnic.LBR -> context.getString(R.string.liberia)
                Ethnic.LBY -> context.getString(R.string.libya)
                Ethnic.LIE -> context.getString(R.string.liechtenstein)
                Ethnic.LTU -> context.getString(R.string.lithuania)
                Ethnic.LUX -> context.getString(R.string.luxembourg)
                Ethnic.MDG -> context.getString(R.string.madagascar)
                Ethnic.MWI -> context.getString(R.string.malawi)
                Ethnic.MYS -> context.getString(R.string.malaysia)
                Ethnic.MDV -> context.getString(R.string.maldives)
                Ethnic.MLI -> context.getString(R.string.mali)
                Ethnic.MLT -> context.getString(R.string.malta)
                Ethnic.MHL -> context.getString(R.string.marshall_islands)
                Ethnic.MRT -> context.getString(R.string.mauritania)
                Ethnic.MUS -> context.getString(R.string.mauritius)
                Ethnic.MEX -> context.getString(R.string.mexico)
                Ethnic.FSM -> context.getString(R.string.micronesia)
                Ethnic.MDA -> context.getString(R.string.moldova)
                Ethnic.MCO -> context.getString(R.string.monaco)
                Ethnic.MNG -> context.getString(R.string.mongolia)
                Ethnic.MNE -> context.getString(R.string.montenegro)
                Ethnic.MAR -> context.getString(R.string.morocco)
                Ethnic.MOZ -> context.getString(R.string.mozambique)
                Ethnic.MMR -> context.getString(R.string.myanmar_formerly_burma)
                Ethnic.NAM -> context.getString(R.string.namibia)
                Ethnic.NRU -> context.getString(R.string.nauru)
                Ethnic.NPL -> context.getString(R.string.nepal)
                Ethnic.NLD -> context.getString(R.string.netherlands)
                Ethnic.NZL -> context.getString(R.string.new_zealand)
                Ethnic.NIC -> context.getString(R.string.nicaragua)
                Ethnic.NER -> context.getString(R.string.niger)
                Ethnic.NGA -> context.getString(R.string.nigeria)
                Ethnic.PRK -> context.getString(R.string.north_korea)
                Ethnic.MKD -> context.getString(R.string.north_macedonia)
                Ethnic.NOR -> context.getString(R.string.norway)
                Ethnic.OMN -> context.getString(R.string.oman)
                Ethnic.PAK -> context.getString(R.string.pakistan)
                Ethnic.PLW -> context.getString(R.string.palau)
                Ethnic.PSE -> context.getString(R.string.palestine_state)
                Ethnic.PAN -> context.getString(R.string.panama)
                Ethnic.PNG -> context.getString(R.string.papua_new_guinea)
                Ethnic.PRY -> context.getString(R.string.paraguay)
                Ethnic.PER -> context.getString(R.string.peru)
                Ethnic.PHL -> context.getString(R.string.philippines)
                Ethnic.POL -> context.getString(R.string.poland)
                Ethnic.PRT -> context.getString(R.string.portugal)
                Ethnic.QAT -> context.getString(R.string.qatar)
                Ethnic.ROU -> context.getString(R.string.romania)
                Ethnic.RUS -> context.getString(R.string.russia)
                Ethnic.RWA -> context.getString(R.string.rwanda)
                Ethnic.KNA -> context.getString(R.string.saint_kitts_and_nevis)
                Ethnic.LCA -> context.getString(R.string.saint_lucia)
                Ethnic.VCT -> context.getString(R.string.saint_vincent_and_the_grenadines)
                Ethnic.WSM -> context.getString(R.string.samoa)
                Ethnic.SMR -> context.getString(R.string.san_marino)
                Ethnic.STP -> context.getString(R.string.sao_tome_and_principe)
                Ethnic.SAU -> context.getString(R.string.saudi_arabia)
                Ethnic.SEN -> context.getString(R.string.senegal)
                Ethnic.SRB -> context.getString(R.string.serbia)
                Ethnic.SYC -> context.getString(R.string.seychelles)
                Ethnic.SLE -> context.getString(R.string.sierra_leone)
                Ethnic.SGP -> context.getString(R.string.singapore)
                Ethnic.SVK -> context.getString(R.string.slovakia)
                Ethnic.SVN -> context.getString(R.string.slovenia)
                Ethnic.SLB -> context.getString(R.string.solomon_islands)
                Ethnic.SOM -> context.getString(R.string.somalia)
                Ethnic.ZAF -> context.getString(R.string.south_africa)
                Ethnic.KOR -> context.getString(R.string.south_korea)
                Ethnic.SSD -> context.getString(R.string.south_sudan)
                Ethnic.ESP -> context.getString(R.string.spain)
                Ethnic.LKA -> context.getString(R.string.sri_lanka)
                Ethnic.SDN -> context.getString(R.string.sudan)
                Ethnic.SUR -> context.getString(R.string.suriname)
                Ethnic.SWE -> context.getString(R.string.sweden)
                Ethnic.CHE -> context.getString(R.string.switzerland)
                Ethnic.SYR -> context.getString(R.string.syria)
                Ethnic.TJK -> context.getString(R.string.tajikistan)
                Ethnic.TZA -> context.getString(R.string.tanzania)
                Ethnic.THA -> context.getString(R.string.thailand)
                Ethnic.TLS -> context.getString(R.string.timor_leste)
                Ethnic.TGO -> context.getString(R.string.togo)
                Ethnic.TON -> context.getString(R.string.tonga)
                Ethnic.TTO -> context.getString(R.string.trinidad_and_tobago)
                Ethnic.TUN -> context.getString(R.string.tunisia)
                Ethnic.TUR -> context.getString(R.string.turkey)
                Ethnic.TKM -> context.getString(R.string.turkmenistan)
                Ethnic.TUV -> context.getString(R.string.tuvalu)
                Ethnic.UGA -> context.getString(R.string.uganda)
                Ethnic.UKR -> context.getString(R.string.ukraine)
                Ethnic.ARE -> context.getString(R.string.united_arab_emirates)
                Ethnic.GBR -> context.getString(R.string.united_kingdom)
                Ethnic.USA -> context.getString(R.string.united_states_of_america)
                Ethnic.URY -> context.getString(R.string.uruguay)
                Ethnic.UZB -> context.getString(R.string.uzbekistan)
                Ethnic.VUT -> context.getString(R.string.vanuatu)
                Ethnic.VAT -> context.getString(R.string.vatican)
                Ethnic.VEN -> context.getString(R.string.venezuela)
                Ethnic.VNM -> context.getString(R.string.vietnam)
                Ethnic.YEM -> context.getString(R.string.yemen)
                Ethnic.ZMB -> context.getString(R.string.zambia)
                Ethnic.ZWE -> context.getString(R.string.zimbabwe)
                // A null country gives an empty name, so the subtitle is still formatted, with an
                // empty country slot.
                null -> ""
                else -> ""
            }
            // The subtitle wording depends on the stored gender of the current user
            binding!!.tutorialSubtitle.text = if (sharedPreferencesData.userGender.equals("f", true)) {
                // Used when the stored gender equals "f", ignoring case, so "F" also selects
                // travel_mode_subtitle_his. The name and country fill the format arguments in that
                // order.
                getString(
                    R.string.travel_mode_subtitle_his,
                    userName,
                    readableUserCountry
                )
            } else {
                // Used for any other stored gender value, including an empty one, with the same
                // two format arguments.
                getString(
                    R.string.travel_mode_subtitle_her,
                    userName,
                    readableUserCountry
                )
            }

            // Only a null country hides the icon. A non-null value with no branch in the when
            // above still shows its flag next to an empty country name.
            if (country == null ) {
                binding!!.tutorialTitleIcon.visibility = View.GONE
            } else {
                // The drawable is looked up from the resource id that Ethnic.getFlagResource
                // returns, using no theme.
                val flag = ResourcesCompat.getDrawable(resources, Ethnic.getFlagResource(country), null)
                binding!!.tutorialTitleIcon.setImageDrawable(flag)
            }
        }

        // The travel button, close button and root layout each get their own
        // DialogDismissClickListener for this dialog, with the distinct codes 0, 1 and 2.
        binding!!.travelButton.setOnClickListener(DialogDismissClickListener(this, 0))
        binding!!.closeButton.setOnClickListener(DialogDismissClickListener(this, 1))
        // The top root view gets a NavigationClickListener with 8, not a dismiss listener like the
        // other three views.
        binding!!.topRootView.setOnClickListener(NavigationClickListener(8))
        binding!!.rootLayout.setOnClickListener(DialogDismissClickListener(this, 2))
    }

    companion object {
        @JvmStatic
        fun newInstance(userName: String?, userCountry: String?): TravelInfoDialog =
            UserInfoDialogCompanion.newInstance(userName, userCountry)
    }
}
