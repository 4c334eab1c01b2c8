/*
 * Converts between Country values and two other forms: fromIso3Code turns a three-letter uppercase
 * code into a Country or null, and getFlagResource turns a Country into the drawable id of its
 * flag. The object has no mutable state, so each result depends only on the argument. A caller
 * starting from a code string chains the two and handles the null first; for example "JPN" gives
 * Country.JAPAN, which then gives R.drawable.__country_japan. Both tables are written out branch
 * by branch, so a new country needs a line in each of them.
 */
package app.country

import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.Country

/**
 * A Kotlin object is a single instance created on first access. This one declares no fields, so
 * nothing carries over between calls, and a call made twice with the same argument returns the
 * same value both times.
 */
object CountryCodeConverter {
    @JvmStatic
    fun getFlagResource(country: Country): Int =
        when (country) {
            // The when is the function's value and has no else branch, so the compiler accepts it
            // only while every Country case has a branch here. If a country is added to Country
            // without a line here, the build fails instead of showing a wrong or blank flag at run
            // time. Each branch names its drawable directly, and the id is not built from the
            // constant's name, so the two names do not have to match. The result is an R.drawable
            // id generated at build time, which can change from one build to the next. Pass it to
            // resource-loading calls in the same build rather than saving it.
            Country.AFGHANISTAN -> R.drawable.__country_afganistan
            Country.ALBANIA -> R.drawable.__country_albania
            Country.ALGERIA -> R.drawable.__country_algeria
            Country.ANDORRA -> R.drawable.__country_andorra
            Country.ANGOLA -> R.drawable.__country_angola
            Country.ANTIGUA_AND_BARBUDA -> R.drawable.__country_antigua_and_barbuda
            Country.ARGENTINA -> R.drawable.__country_argentina
            Country.ARMENIA -> R.drawable.__country_armenia
            Country.AUSTRALIA -> R.drawable.__country_australia
            Country.AUSTRIA -> R.drawable.__country_austria
            Country.AZERBAIJAN -> R.drawable.__country_azerbaijan
            Country.BAHAMAS -> R.drawable.__country_bahamas
            Country.BAHRAIN -> R.drawable.__country_bahrain
            Country.BANGLADESH -> R.drawable.__country_bangladesh
            Country.BARBADOS -> R.drawable.__country_barbados
            Country.BELARUS -> R.drawable.__country_belarus
            Country.BELGIUM -> R.drawable.__country_belgium
            Country.BELIZE -> R.drawable.__country_belize
            Country.BENIN -> R.drawable.__country_benin
            Country.BHUTAN -> R.drawable.__country_bhutan
            Country.BOLIVIA -> R.drawable.__country_bolivia
            Country.BOSNIA_AND_HERZEGOVINA -> R.drawable.__country_bosnia_and_herzegovina
            Country.BOTSWANA -> R.drawable.__country_botswana
            Country.BRAZIL -> R.drawable.__country_brazil
            Country.BRUNEI -> R.drawable.__country_brunei
            Country.BULGARIA -> R.drawable.__country_bulgaria
            Country.BURKINA_FASO -> R.drawable.__country_burkina_faso
            Country.BURUNDI -> R.drawable.__country_burundi
            // COTE_D_IVOIRE comes before CABO_VERDE here. That order has no effect, because each
            // Country constant matches exactly one branch, and branches can be moved around
            // freely.
            Country.COTE_D_IVOIRE -> R.drawable.__country_cote_d_ivoire
            Country.CABO_VERDE -> R.drawable.__country_cabo_verde
            Country.CAMBODIA -> R.drawable.__country_cambodia
            Country.CAMEROON -> R.drawable.__country_cameroon
            Country.CANADA -> R.drawable.__country_canada
            Country.CENTRAL_AFRICAN_REPUBLIC -> R.drawable.__country_central_african_republic
            Country.CHAD -> R.drawable.__country_chad
            Country.CHILE -> R.drawable.__country_chile
            Country.CHINA -> R.drawable.__country_china
            Country.COLOMBIA -> R.drawable.__country_columbia
            Country.COMOROS -> R.drawable.__country_comoros
            // CONGO and DEMOCRATIC_REPUBLIC_OF_THE_CONGO are separate constants with separate
            // drawables. fromIso3Code reaches the first through "COG" and the second through
            // "COD", so a one-letter difference in the code selects a different flag.
            Country.CONGO -> R.drawable.__country_congo
            Country.COSTA_RICA -> R.drawable.__country_costa_rica
            Country.CROATIA -> R.drawable.__country_croatia
            Country.CUBA -> R.drawable.__country_cuba
            Country.CYPRUS -> R.drawable.__country_cyprus
            Country.CZECHIA -> R.drawable.__country_czechia
            Country.DEMOCRATIC_REPUBLIC_OF_THE_CONGO -> R.drawable.__country_democratic_republic_of_the_congo
            Country.DENMARK -> R.drawable.__country_denmark
            Country.DJIBOUTI -> R.drawable.__country_djibouti
            Country.DOMINICA -> R.drawable.__country_dominica
            Country.DOMINICAN_REPUBLIC -> R.drawable.__country_dominican_republic
            Country.ECUADOR -> R.drawable.__country_ecuador
            Country.EGYPT -> R.drawable.__country_egypt
            Country.EL_SALVADOR -> R.drawable.__country_el_salvador
            Country.EQUATORIAL_GUINEA -> R.drawable.__country_equatorial_guinea
            Country.ERITREA -> R.drawable.__country_eritrea
            Country.ESTONIA -> R.drawable.__country_estonia
            // ESWATINI is reached from the code "SWZ", and GERMANY from "DEU". Neither code can be
            // derived from the constant's name, which is why fromIso3Code keeps its own explicit
            // table instead of computing codes from names.
            Country.ESWATINI -> R.drawable.__country_eswatini
            Country.ETHIOPIA -> R.drawable.__country_ethiopia
            Country.FIJI -> R.drawable.__country_fiji
            Country.FINLAND -> R.drawable.__country_finland
            Country.FRANCE -> R.drawable.__country_france
            Country.GABON -> R.drawable.__country_gabon
            Country.GAMBIA -> R.drawable.__country_gambia
            Country.GEORGIA -> R.drawable.__country_georgia
            Country.GERMANY -> R.drawable.__country_germany
            Country.GHANA -> R.drawable.__country_ghana
            Country.GREECE -> R.drawable.__country_greece
            Country.GRENADA -> R.drawable.__country_grenada
            Country.GUATEMALA -> R.drawable.__country_guatemala
            Country.GUINEA -> R.drawable.__country_guinea
            Country.GUINEA_BISSAU -> R.drawable.__country_guinea_bissau
            Country.GUYANA -> R.drawable.__country_guyana
            Country.HAITI -> R.drawable.__country_haiti
            Country.HONDURAS -> R.drawable.__country_honduras
            Country.HUNGARY -> R.drawable.__country_hungary
            Country.ICELAND -> R.drawable.__country_iceland
            Country.INDIA -> R.drawable.__country_india
            Country.INDONESIA -> R.drawable.__country_indonesia
            Country.IRAN -> R.drawable.__country_iran
            Country.IRAQ -> R.drawable.__country_iraq
            Country.IRELAND -> R.drawable.__country_ireland
            Country.ISRAEL -> R.drawable.__country_israel
            Country.ITALY -> R.drawable.__country_italy
            Country.JAMAICA -> R.drawable.__country_jamaica
            Country.JAPAN -> R.drawable.__country_japan
            Country.JORDAN -> R.drawable.__country_jordan
            Country.KAZAKHSTAN -> R.drawable.__country_kazakhstan
            Country.KENYA -> R.drawable.__country_kenya
            Country.KIRIBATI -> R.drawable.__country_kiribati
            Country.KUWAIT -> R.drawable.__country_kuwait
            Country.KYRGYZSTAN -> R.drawable.__country_kyrgystan
            Country.LAOS -> R.drawable.__country_laos
            Country.LATVIA -> R.drawable.__country_latvia
            Country.LEBANON -> R.drawable.__country_lebanon
            Country.LESOTHO -> R.drawable.__country_lesotho
            Country.LIBERIA -> R.drawable.__country_liberia
            Country.LIBYA -> R.drawable.__country_libya
            Country.LIECHTENSTEIN -> R.drawable.__country_liechtenstein
            Country.LITHUANIA -> R.drawable.__country_lithuania
            Country.LUXEMBOURG -> R.drawable.__country_luxembourg
            Country.MADAGASCAR -> R.drawable.__country_madagascar
            Country.MALAWI -> R.drawable.__country_malawi
            Country.MALAYSIA -> R.drawable.__country_malaysia
            Country.MALDIVES -> R.drawable.__country_maldives
            Country.MALI -> R.drawable.__country_mali
            Country.MALTA -> R.drawable.__country_malta
            Country.MARSHALL_ISLANDS -> R.drawable.__country_marshall_islands
            Country.MAURITANIA -> R.drawable.__country_mauritania
            Country.MAURITIUS -> R.drawable.__country_mauritius
            Country.MEXICO -> R.drawable.__country_mexico
            Country.MICRONESIA -> R.drawable.__country_micronesia
            Country.MOLDOVA -> R.drawable.__country_moldova
            Country.MONACO -> R.drawable.__country_monaco
            Country.MONGOLIA -> R.drawable.__country_mongolia
            Country.MONTENEGRO -> R.drawable.__country_montenegro
            Country.MOROCCO -> R.drawable.__country_morocco
            Country.MOZAMBIQUE -> R.drawable.__country_mozambique
            Country.MYANMAR -> R.drawable.__country_myanmar
            Country.NAMIBIA -> R.drawable.__country_namibia
            Country.NAURU -> R.drawable.__country_nauru
            Country.NEPAL -> R.drawable.__country_nepal
            Country.NETHERLANDS -> R.drawable.__country_netherlands
            Country.NEW_ZEALAND -> R.drawable.__country_new_zealand
            Country.NICARAGUA -> R.drawable.__country_nicaragua
            Country.NIGER -> R.drawable.__country_niger
            Country.NIGERIA -> R.drawable.__country_nigeria
            // NORTH_KOREA and SOUTH_KOREA come from "PRK" and "KOR". In fromIso3Code those
            // branches sit beside "KIR" rather than under N and S, so when adding or checking an
            // entry, search by code, not by position in that list.
            Country.NORTH_KOREA -> R.drawable.__country_north_korea
            Country.NORTH_MACEDONIA -> R.drawable.__country_north_macedonia
            Country.NORWAY -> R.drawable.__country_norway
            Country.OMAN -> R.drawable.__country_oman
            Country.PAKISTAN -> R.drawable.__country_pakistan
            Country.PALAU -> R.drawable.__country_palau
            Country.PALESTINE_STATE -> R.drawable.__country_palestine_state
            Country.PANAMA -> R.drawable.__country_panama
            Country.PAPUA_NEW_GUINEA -> R.drawable.__country_papua_new_guinea
            Country.PARAGUAY -> R.drawable.__country_paraguay
            Country.PERU -> R.drawable.__country_peru
            Country.PHILIPPINES -> R.drawable.__country_philippines
            Country.POLAND -> R.drawable.__country_poland
            Country.PORTUGAL -> R.drawable.__country_portugal
            Country.QATAR -> R.drawable.__country_quatar
            Country.ROMANIA -> R.drawable.__country_romania
            Country.RUSSIA -> R.drawable.__country_russia
            Country.RWANDA -> R.drawable.__country_rwanda
            Country.SAINT_KITTS_AND_NEVIS -> R.drawable.__country_saint_kitts_and_nevis
            Country.SAINT_LUCIA -> R.drawable.__country_saint_lucia
            Country.SAINT_VINCENT_AND_THE_GRENADINES -> R.drawable.__country_saint_vincent_and_the_grenadines
            Country.SAMOA -> R.drawable.__country_samoa
            Country.SAN_MARINO -> R.drawable.__country_san_marino
            Country.SAO_TOME_AND_PRINCIPE -> R.drawable.__country_sao_tome_and_principe
            Country.SAUDI_ARABIA -> R.drawable.__country_saudi_arabia
            Country.SENEGAL -> R.drawable.__country_senegal
            Country.SERBIA -> R.drawable.__country_serbia
            Country.SEYCHELLES -> R.drawable.__country_seychelles
            Country.SIERRA_LEONE -> R.drawable.__country_sierra_leone
            Country.SINGAPORE -> R.drawable.__country_singapore
            Country.SLOVAKIA -> R.drawable.__country_slovakia
            Country.SLOVENIA -> R.drawable.__country_slovenia
            Country.SOLOMON_ISLANDS -> R.drawable.__country_soloman_islands
            Country.SOMALIA -> R.drawable.__country_somalia
            Country.SOUTH_AFRICA -> R.drawable.__country_south_africa
            Country.SOUTH_KOREA -> R.drawable.__country_south_korea
            Country.SOUTH_SUDAN -> R.drawable.__country_south_sudan
            Country.SPAIN -> R.drawable.__country_spain
            Country.SRI_LANKA -> R.drawable.__country_sri_lanka
            Country.SUDAN -> R.drawable.__country_sudan
            Country.SURINAME -> R.drawable.__country_suriname
            Country.SWEDEN -> R.drawable.__country_sweden
            Country.SWITZERLAND -> R.drawable.__country_switzerland
            Country.SYRIA -> R.drawable.__country_syria
            Country.TAJIKISTAN -> R.drawable.__country_tajikistan
            Country.TANZANIA -> R.drawable.__country_tanzania
            Country.THAILAND -> R.drawable.__country_thailand
            Country.TIMOR_LESTE -> R.drawable.__country_timor_leste
            Country.TOGO -> R.drawable.__country_togo
            Country.TONGA -> R.drawable.__country_tonga
            Country.TRINIDAD_AND_TOBAGO -> R.drawable.__country_trinidad_and_tobago
            Country.TUNISIA -> R.drawable.__country_tunisia
            Country.TURKEY -> R.drawable.__country_turkey
            Country.TURKMENISTAN -> R.drawable.__country_turkmenistan
            Country.TUVALU -> R.drawable.__country_tuvalu
            Country.UGANDA -> R.drawable.__country_uganda
            Country.UKRAINE -> R.drawable.__country_ukraine
            Country.UNITED_ARAB_EMIRATES -> R.drawable.__country_united_arab_emirates
            // UNITED_KINGDOM is reached only from "GBR". A caller passing "UK" or "GB" gets null
            // from fromIso3Code, and so never reaches this branch through a code lookup.
            Country.UNITED_KINGDOM -> R.drawable.__country_united_kingdom
            // The drawable name is shorter than the constant name. Since the branch names the
            // resource directly, nothing depends on the two matching. In fromIso3Code this
            // constant comes from "USA".
            Country.UNITED_STATES_OF_AMERICA -> R.drawable.__country_united_states
            Country.URUGUAY -> R.drawable.__country_uruguay
            Country.UZBEKISTAN -> R.drawable.__country_uzbekistan
            Country.VANUATU -> R.drawable.__country_vanuatu
            Country.VATICAN -> R.drawable.__country_vatican
            Country.VENEZUELA -> R.drawable.__country_venezuela
            Country.VIETNAM -> R.drawable.__country_vietnam
            Country.YEMEN -> R.drawable.__country_yemen
            Country.ZAMBIA -> R.drawable.__country_zambia
            // This is the last branch of the exhaustive list, and no default value follows it.
            // Every Country reaching this function returns one of the drawables above, and the
            // function never returns 0 or any other fallback id.
            Country.ZIMBABWE -> R.drawable.__country_zimbabwe
        }

    /**
     * Matches the argument against three-letter codes of the ISO 3166-1 alpha-3 form using exact,
     * case-sensitive String equality. So "usa", " USA", "US" and an empty string all fall to the
     * else branch and return null. Callers with free-form input need to trim and uppercase it
     * first; for example "deu".trim().uppercase() gives "DEU", which returns GERMANY. Unlike
     * getFlagResource, the compiler does not check that this table covers every Country. A country
     * with no line here is simply unreachable from a code and shows up only as null results.
     */
    @JvmStatic
    fun fromIso3Code(iso3Code: String): Country? {
        // A when over a String subject compares with equals, so the branches act as a lookup table
        // that stops at the first match. Their order does not change any result: "BLZ" before
        // "BEL", or "PRK" and "KOR" between "KIR" and "KWT", behave the same as an alphabetical
        // list. If a code appeared twice, only its first branch could ever match. The trailing
        // notes on some branches give other English names and play no part in matching.
        return when (iso3Code) {
            "AFG" -> Country.AFGHANISTAN
            "ALB" -> Country.ALBANIA
            "DZA" -> Country.ALGERIA
            "AND" -> Country.ANDORRA
            "AGO" -> Country.ANGOLA
            "ATG" -> Country.ANTIGUA_AND_BARBUDA
            "ARG" -> Country.ARGENTINA
            "ARM" -> Country.ARMENIA
            "AUS" -> Country.AUSTRALIA
            "AUT" -> Country.AUSTRIA
            "AZE" -> Country.AZERBAIJAN
            "BHS" -> Country.BAHAMAS
            "BHR" -> Country.BAHRAIN
            "BGD" -> Country.BANGLADESH
            "BRB" -> Country.BARBADOS
            "BLR" -> Country.BELARUS
            "BLZ" -> Country.BELIZE
            "BEL" -> Country.BELGIUM
            "BEN" -> Country.BENIN
            "BTN" -> Country.BHUTAN
            "BOL" -> Country.BOLIVIA
            "BIH" -> Country.BOSNIA_AND_HERZEGOVINA
            "BWA" -> Country.BOTSWANA
            "BRA" -> Country.BRAZIL
            "BRN" -> Country.BRUNEI
            "BGR" -> Country.BULGARIA
            "BFA" -> Country.BURKINA_FASO
            "BDI" -> Country.BURUNDI
            "CIV" -> Country.COTE_D_IVOIRE // Ivory Coast
            "CPV" -> Country.CABO_VERDE // Cape Verde
            "KHM" -> Country.CAMBODIA
            "CMR" -> Country.CAMEROON
            "CAN" -> Country.CANADA
            "CAF" -> Country.CENTRAL_AFRICAN_REPUBLIC
            "TCD" -> Country.CHAD
            "CHL" -> Country.CHILE
            "CHN" -> Country.CHINA
            "COL" -> Country.COLOMBIA
            "COM" -> Country.COMOROS
            "COG" -> Country.CONGO
            "CRI" -> Country.COSTA_RICA
            "HRV" -> Country.CROATIA
            "CUB" -> Country.CUBA
            "CYP" -> Country.CYPRUS
            "CZE" -> Country.CZECHIA
            "COD" -> Country.DEMOCRATIC_REPUBLIC_OF_THE_CONGO
            "DNK" -> Country.DENMARK
            "DJI" -> Country.DJIBOUTI
            "DMA" -> Country.DOMINICA
            "DOM" -> Country.DOMINICAN_REPUBLIC
            "ECU" -> Country.ECUADOR
            "EGY" -> Country.EGYPT
            "SLV" -> Country.EL_SALVADOR
            "GNQ" -> Country.EQUATORIAL_GUINEA
            "ERI" -> Country.ERITREA
            "EST" -> Country.ESTONIA
            "SWZ" -> Country.ESWATINI
            "ETH" -> Country.ETHIOPIA
            "FJI" -> Country.FIJI
            "FIN" -> Country.FINLAND
            "FRA" -> Country.FRANCE
            "GAB" -> Country.GABON
            "GMB" -> Country.GAMBIA
            "GEO" -> Country.GEORGIA
            "DEU" -> Country.GERMANY
            "GHA" -> Country.GHANA
            "GRC" -> Country.GREECE
            "GRD" -> Country.GRENADA
            "GTM" -> Country.GUATEMALA
            "GIN" -> Country.GUINEA
            "GNB" -> Country.GUINEA_BISSAU
            "GUY" -> Country.GUYANA
            "HTI" -> Country.HAITI
            "HND" -> Country.HONDURAS
            "HUN" -> Country.HUNGARY
            "ISL" -> Country.ICELAND
            "IND" -> Country.INDIA
            "IDN" -> Country.INDONESIA
            "IRN" -> Country.IRAN
            "IRQ" -> Country.IRAQ
            "IRL" -> Country.IRELAND
            "ISR" -> Country.ISRAEL
            "ITA" -> Country.ITALY
            "JAM" -> Country.JAMAICA
            "JPN" -> Country.JAPAN
            "JOR" -> Country.JORDAN
            "KAZ" -> Country.KAZAKHSTAN
            "KEN" -> Country.KENYA
            "KIR" -> Country.KIRIBATI
            "PRK" -> Country.NORTH_KOREA
            "KOR" -> Country.SOUTH_KOREA
            "KWT" -> Country.KUWAIT
            "KGZ" -> Country.KYRGYZSTAN
            "LAO" -> Country.LAOS
            "LVA" -> Country.LATVIA
            "LBN" -> Country.LEBANON
            "LSO" -> Country.LESOTHO
            "LBR" -> Country.LIBERIA
            "LBY" -> Country.LIBYA
            "LIE" -> Country.LIECHTENSTEIN
            "LTU" -> Country.LITHUANIA
            "LUX" -> Country.LUXEMBOURG
            "MDG" -> Country.MADAGASCAR
            "MWI" -> Country.MALAWI
            "MYS" -> Country.MALAYSIA
            "MDV" -> Country.MALDIVES
            "MLI" -> Country.MALI
            "MLT" -> Country.MALTA
            "MHL" -> Country.MARSHALL_ISLANDS
            "MRT" -> Country.MAURITANIA
            "MUS" -> Country.MAURITIUS
            "MEX" -> Country.MEXICO
            "FSM" -> Country.MICRONESIA
            "MDA" -> Country.MOLDOVA
            "MCO" -> Country.MONACO
            "MNG" -> Country.MONGOLIA
            "MNE" -> Country.MONTENEGRO
            "MAR" -> Country.MOROCCO
            "MOZ" -> Country.MOZAMBIQUE
            "MMR" -> Country.MYANMAR
            "NAM" -> Country.NAMIBIA
            "NRU" -> Country.NAURU
            "NPL" -> Country.NEPAL
            "NLD" -> Country.NETHERLANDS
            "NZL" -> Country.NEW_ZEALAND
            "NIC" -> Country.NICARAGUA
            "NER" -> Country.NIGER
            "NGA" -> Country.NIGERIA
            "MKD" -> Country.NORTH_MACEDONIA
            "NOR" -> Country.NORWAY
            "OMN" -> Country.OMAN
            "PAK" -> Country.PAKISTAN
            "PLW" -> Country.PALAU
            "PSE" -> Country.PALESTINE_STATE
            "PAN" -> Country.PANAMA
            "PNG" -> Country.PAPUA_NEW_GUINEA
            "PRY" -> Country.PARAGUAY
            "PER" -> Country.PERU
            "PHL" -> Country.PHILIPPINES
            "POL" -> Country.POLAND
            "PRT" -> Country.PORTUGAL
            "QAT" -> Country.QATAR
            "ROU" -> Country.ROMANIA
            "RUS" -> Country.RUSSIA
            "RWA" -> Country.RWANDA
            "KNA" -> Country.SAINT_KITTS_AND_NEVIS
            "LCA" -> Country.SAINT_LUCIA
            "VCT" -> Country.SAINT_VINCENT_AND_THE_GRENADINES
            "WSM" -> Country.SAMOA
            "SMR" -> Country.SAN_MARINO
            "STP" -> Country.SAO_TOME_AND_PRINCIPE // Saint Thomas and Prince
            "SAU" -> Country.SAUDI_ARABIA
            "SEN" -> Country.SENEGAL
            "SRB" -> Country.SERBIA
            "SYC" -> Country.SEYCHELLES
            "SLE" -> Country.SIERRA_LEONE
            "SGP" -> Country.SINGAPORE
            "SVK" -> Country.SLOVAKIA
            "SVN" -> Country.SLOVENIA
            "SLB" -> Country.SOLOMON_ISLANDS
            "SOM" -> Country.SOMALIA
            "ZAF" -> Country.SOUTH_AFRICA
            "SSD" -> Country.SOUTH_SUDAN
            "ESP" -> Country.SPAIN
            "LKA" -> Country.SRI_LANKA
            "SDN" -> Country.SUDAN
            "SUR" -> Country.SURINAME
            "SWE" -> Country.SWEDEN
            "CHE" -> Country.SWITZERLAND
            "SYR" -> Country.SYRIA
            "TJK" -> Country.TAJIKISTAN
            "TZA" -> Country.TANZANIA
            "THA" -> Country.THAILAND
            "TLS" -> Country.TIMOR_LESTE
            "TGO" -> Country.TOGO
            "TON" -> Country.TONGA
            "TTO" -> Country.TRINIDAD_AND_TOBAGO
            "TUN" -> Country.TUNISIA
            "TUR" -> Country.TURKEY
            "TKM" -> Country.TURKMENISTAN
            "TUV" -> Country.TUVALU
            "UGA" -> Country.UGANDA
            "UKR" -> Country.UKRAINE
            "ARE" -> Country.UNITED_ARAB_EMIRATES // United Arab Emirates
            "GBR" -> Country.UNITED_KINGDOM
            "USA" -> Country.UNITED_STATES_OF_AMERICA
            "URY" -> Country.URUGUAY
            "UZB" -> Country.UZBEKISTAN
            "VUT" -> Country.VANUATU
            "VAT" -> Country.VATICAN
            "VEN" -> Country.VENEZUELA
            "VNM" -> Country.VIETNAM
            "YEM" -> Country.YEMEN
            "ZMB" -> Country.ZAMBIA
            "ZWE" -> Country.ZIMBABWE
            else -> null // Handle invalid codes
        }
    }
}
