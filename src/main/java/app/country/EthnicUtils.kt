/*
 * Maps each Ethnic value to three things: an ISO 3166-1 alpha-3 country code, a flag drawable id,
 * and a localized demonym chosen by gender. It also maps an alpha-3 code back to an Ethnic value.
 * The three forward functions are plain `when` expressions over the value with no else branch, so
 * the compiler requires a branch for every Ethnic value, and a new constant stops the build until
 * each of them gets one. The reverse lookup has an else branch, so nothing forces it to be updated
 * and it must be kept in step by hand. The functions share no state and need no call order; only
 * getDemonym touches Android, reading strings through the Context it is given.
 */
package app.country

import android.content.Context
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.Ethnic

/**
 * Returns the uppercase three-letter code for the value by direct lookup. There is no null case,
 * no failure path and no Context, because the parameter is non-null and every value has its own
 * branch. The codes cannot be built from constant names: GERMANY gives DEU, not GER. Any change
 * here must be repeated in fromIsoAlpha3, or a code produced here will no longer map back to the
 * same value.
 */
fun getIsoAlpha3(ethnic: Ethnic): String = when (ethnic) {
    // Branch order has no effect on the result, because each value is matched by identity and
    // appears once. The list runs alphabetically by constant name with a few exceptions. The other
    // three tables keep the same sequence, so they can be compared line by line.
    Ethnic.AFGHANISTAN -> "AFG"
    Ethnic.ALBANIA -> "ALB"
    // The code does not start with the constant's initials. When adding a value, take the code
    // from the alpha-3 table itself rather than deriving it from the name.
    Ethnic.ALGERIA -> "DZA"
    Ethnic.ANDORRA -> "AND"
    Ethnic.ANGOLA -> "AGO"
    Ethnic.ANTIGUA_AND_BARBUDA -> "ATG"
    Ethnic.ARGENTINA -> "ARG"
    Ethnic.ARMENIA -> "ARM"
    Ethnic.AUSTRALIA -> "AUS"
    Ethnic.AUSTRIA -> "AUT"
    Ethnic.AZERBAIJAN -> "AZE"
    Ethnic.BAHAMAS -> "BHS"
    // BAHAMAS and BAHRAIN begin with the same two letters but end in S and R. A slip between such
    // close codes still compiles, and it silently swaps the values on the round trip through
    // fromIsoAlpha3.
    Ethnic.BAHRAIN -> "BHR"
    Ethnic.BANGLADESH -> "BGD"
    Ethnic.BARBADOS -> "BRB"
    Ethnic.BELARUS -> "BLR"
    Ethnic.BELGIUM -> "BEL"
    Ethnic.BELIZE -> "BLZ"
    Ethnic.BENIN -> "BEN"
    Ethnic.BHUTAN -> "BTN"
    Ethnic.BOLIVIA -> "BOL"
    // Constants for multi-word names join the words with underscores. The code still follows the
    // standard table, not the constant's letters.
    Ethnic.BOSNIA_AND_HERZEGOVINA -> "BIH"
    Ethnic.BOTSWANA -> "BWA"
    Ethnic.BRAZIL -> "BRA"
    Ethnic.BRUNEI -> "BRN"
    Ethnic.BULGARIA -> "BGR"
    Ethnic.BURKINA_FASO -> "BFA"
    Ethnic.BURUNDI -> "BDI"
    // This entry sits ahead of CABO_VERDE, out of alphabetical order, and the same placement is
    // repeated in every other table. Position does not change the result.
    Ethnic.COTE_D_IVOIRE -> "CIV"
    Ethnic.CABO_VERDE -> "CPV"
    // Another code that shares no leading letters with its constant. Adding or editing an entry
    // needs the standard table at hand.
    Ethnic.CAMBODIA -> "KHM"
    Ethnic.CAMEROON -> "CMR"
    Ethnic.CANADA -> "CAN"
    Ethnic.CENTRAL_AFRICAN_REPUBLIC -> "CAF"
    Ethnic.CHAD -> "TCD"
    Ethnic.CHILE -> "CHL"
    Ethnic.CHINA -> "CHN"
    Ethnic.COLOMBIA -> "COL"
    Ethnic.COMOROS -> "COM"
    // CONGO and DEMOCRATIC_REPUBLIC_OF_THE_CONGO have codes that differ only in the last letter
    // (COG and COD). Swapping them would still compile, and it would misassign both values on the
    // round trip.
    Ethnic.CONGO -> "COG"
    Ethnic.COSTA_RICA -> "CRI"
    // CROATIA's code starts with H, so a search for codes by first letter will not find it under
    // C.
    Ethnic.CROATIA -> "HRV"
    Ethnic.CUBA -> "CUB"
    Ethnic.CYPRUS -> "CYP"
    Ethnic.CZECHIA -> "CZE"
    // This is the second of the two Congo codes. Keep it distinct from the COG entry above,
    // because fromIsoAlpha3 relies on every code being unique.
    Ethnic.DEMOCRATIC_REPUBLIC_OF_THE_CONGO -> "COD"
    Ethnic.DENMARK -> "DNK"
    Ethnic.DJIBOUTI -> "DJI"
    Ethnic.DOMINICA -> "DMA"
    Ethnic.DOMINICAN_REPUBLIC -> "DOM"
    Ethnic.ECUADOR -> "ECU"
    Ethnic.EGYPT -> "EGY"
    Ethnic.EL_SALVADOR -> "SLV"
    Ethnic.EQUATORIAL_GUINEA -> "GNQ"
    Ethnic.ERITREA -> "ERI"
    Ethnic.ESTONIA -> "EST"
    // ESWATINI maps to SWZ, which is unrelated to the constant's spelling. The same value uses a
    // resource with a different base name in getDemonym.
    Ethnic.ESWATINI -> "SWZ"
    Ethnic.ETHIOPIA -> "ETH"
    Ethnic.FIJI -> "FJI"
    Ethnic.FINLAND -> "FIN"
    Ethnic.FRANCE -> "FRA"
    Ethnic.GABON -> "GAB"
    Ethnic.GAMBIA -> "GMB"
    Ethnic.GEORGIA -> "GEO"
    // GERMANY maps to DEU, the example used in this file's function comments. External data using
    // other three-letter schemes will not line up with these codes.
    Ethnic.GERMANY -> "DEU"
    Ethnic.GHANA -> "GHA"
    Ethnic.GREECE -> "GRC"
    Ethnic.GRENADA -> "GRD"
    Ethnic.GUATEMALA -> "GTM"
    Ethnic.GUINEA -> "GIN"
    Ethnic.GUINEA_BISSAU -> "GNB"
    Ethnic.GUYANA -> "GUY"
    Ethnic.HAITI -> "HTI"
    Ethnic.HONDURAS -> "HND"
    Ethnic.HUNGARY -> "HUN"
    Ethnic.ICELAND -> "ISL"
    Ethnic.INDIA -> "IND"
    Ethnic.INDONESIA -> "IDN"
    Ethnic.IRAN -> "IRN"
    Ethnic.IRAQ -> "IRQ"
    Ethnic.IRELAND -> "IRL"
    Ethnic.ISRAEL -> "ISR"
    Ethnic.ITALY -> "ITA"
    Ethnic.JAMAICA -> "JAM"
    Ethnic.JAPAN -> "JPN"
    Ethnic.JORDAN -> "JOR"
    Ethnic.KAZAKHSTAN -> "KAZ"
    Ethnic.KENYA -> "KEN"
    Ethnic.KIRIBATI -> "KIR"
    Ethnic.KUWAIT -> "KWT"
    Ethnic.KYRGYZSTAN -> "KGZ"
    Ethnic.LAOS -> "LAO"
    Ethnic.LATVIA -> "LVA"
    Ethnic.LEBANON -> "LBN"
    Ethnic.LESOTHO -> "LSO"
    Ethnic.LIBERIA -> "LBR"
    Ethnic.LIBYA -> "LBY"
    Ethnic.LIECHTENSTEIN -> "LIE"
    Ethnic.LITHUANIA -> "LTU"
    Ethnic.LUXEMBOURG -> "LUX"
    Ethnic.MADAGASCAR -> "MDG"
    Ethnic.MALAWI -> "MWI"
    Ethnic.MALAYSIA -> "MYS"
    Ethnic.MALDIVES -> "MDV"
    Ethnic.MALI -> "MLI"
    Ethnic.MALTA -> "MLT"
    Ethnic.MARSHALL_ISLANDS -> "MHL"
    Ethnic.MAURITANIA -> "MRT"
    Ethnic.MAURITIUS -> "MUS"
    Ethnic.MEXICO -> "MEX"
    // MICRONESIA maps to FSM, so the code's letters do not follow the constant.
    Ethnic.MICRONESIA -> "FSM"
    Ethnic.MOLDOVA -> "MDA"
    Ethnic.MONACO -> "MCO"
    Ethnic.MONGOLIA -> "MNG"
    Ethnic.MONTENEGRO -> "MNE"
    Ethnic.MOROCCO -> "MAR"
    Ethnic.MOZAMBIQUE -> "MOZ"
    Ethnic.MYANMAR -> "MMR"
    Ethnic.NAMIBIA -> "NAM"
    Ethnic.NAURU -> "NRU"
    Ethnic.NEPAL -> "NPL"
    Ethnic.NETHERLANDS -> "NLD"
    Ethnic.NEW_ZEALAND -> "NZL"
    Ethnic.NICARAGUA -> "NIC"
    Ethnic.NIGER -> "NER"
    Ethnic.NIGERIA -> "NGA"
    // NORTH_KOREA (PRK) and SOUTH_KOREA (KOR) get distinct codes here. getDemonym, however, gives
    // both the same string, so this code and the flag are the only outputs that tell them apart.
    Ethnic.NORTH_KOREA -> "PRK"
    Ethnic.NORTH_MACEDONIA -> "MKD"
    Ethnic.NORWAY -> "NOR"
    Ethnic.OMAN -> "OMN"
    Ethnic.PAKISTAN -> "PAK"
    Ethnic.PALAU -> "PLW"
    // The constant name has a _STATE suffix that the code does not reflect. Code-to-value matching
    // in fromIsoAlpha3 uses only the code string.
    Ethnic.PALESTINE_STATE -> "PSE"
    Ethnic.PANAMA -> "PAN"
    Ethnic.PAPUA_NEW_GUINEA -> "PNG"
    Ethnic.PARAGUAY -> "PRY"
    Ethnic.PERU -> "PER"
    Ethnic.PHILIPPINES -> "PHL"
    Ethnic.POLAND -> "POL"
    Ethnic.PORTUGAL -> "PRT"
    Ethnic.QATAR -> "QAT"
    // ROMANIA maps to ROU. An older three-letter form would not match in fromIsoAlpha3, which
    // compares strings exactly.
    Ethnic.ROMANIA -> "ROU"
    Ethnic.RUSSIA -> "RUS"
    Ethnic.RWANDA -> "RWA"
    // SAINT_KITTS_AND_NEVIS maps to KNA. This and the next two Saint entries each have a code
    // unrelated to the word SAINT.
    Ethnic.SAINT_KITTS_AND_NEVIS -> "KNA"
    Ethnic.SAINT_LUCIA -> "LCA"
    Ethnic.SAINT_VINCENT_AND_THE_GRENADINES -> "VCT"
    // SAMOA maps to WSM, which does not start with S. A lookup by first letter would miss it.
    Ethnic.SAMOA -> "WSM"
    Ethnic.SAN_MARINO -> "SMR"
    Ethnic.SAO_TOME_AND_PRINCIPE -> "STP"
    Ethnic.SAUDI_ARABIA -> "SAU"
    Ethnic.SENEGAL -> "SEN"
    Ethnic.SERBIA -> "SRB"
    Ethnic.SEYCHELLES -> "SYC"
    Ethnic.SIERRA_LEONE -> "SLE"
    Ethnic.SINGAPORE -> "SGP"
    Ethnic.SLOVAKIA -> "SVK"
    Ethnic.SLOVENIA -> "SVN"
    Ethnic.SOLOMON_ISLANDS -> "SLB"
    Ethnic.SOMALIA -> "SOM"
    // SOUTH_AFRICA maps to ZAF, which shares no letter position with the constant name.
    Ethnic.SOUTH_AFRICA -> "ZAF"
    Ethnic.SOUTH_KOREA -> "KOR"
    Ethnic.SOUTH_SUDAN -> "SSD"
    // SPAIN maps to ESP. Like several entries here, the code follows the standard table rather
    // than the English name.
    Ethnic.SPAIN -> "ESP"
    Ethnic.SRI_LANKA -> "LKA"
    Ethnic.SUDAN -> "SDN"
    Ethnic.SURINAME -> "SUR"
    Ethnic.SWEDEN -> "SWE"
    // SWITZERLAND maps to CHE. Reverse lookups of the plainer-looking SWI return null.
    Ethnic.SWITZERLAND -> "CHE"
    Ethnic.SYRIA -> "SYR"
    Ethnic.TAJIKISTAN -> "TJK"
    Ethnic.TANZANIA -> "TZA"
    Ethnic.THAILAND -> "THA"
    // TIMOR_LESTE maps to TLS. Hyphenated country names become underscores in the constant, but
    // the code is unaffected.
    Ethnic.TIMOR_LESTE -> "TLS"
    Ethnic.TOGO -> "TGO"
    Ethnic.TONGA -> "TON"
    Ethnic.TRINIDAD_AND_TOBAGO -> "TTO"
    Ethnic.TUNISIA -> "TUN"
    Ethnic.TURKEY -> "TUR"
    Ethnic.TURKMENISTAN -> "TKM"
    Ethnic.TUVALU -> "TUV"
    Ethnic.UGANDA -> "UGA"
    Ethnic.UKRAINE -> "UKR"
    // UNITED_ARAB_EMIRATES maps to ARE, not a UAE-style abbreviation. Input in that style gets
    // null from fromIsoAlpha3.
    Ethnic.UNITED_ARAB_EMIRATES -> "ARE"
    // UNITED_KINGDOM maps to GBR. A UK-style abbreviation is not accepted on the way back.
    Ethnic.UNITED_KINGDOM -> "GBR"
    Ethnic.UNITED_STATES_OF_AMERICA -> "USA"
    Ethnic.URUGUAY -> "URY"
    Ethnic.UZBEKISTAN -> "UZB"
    Ethnic.VANUATU -> "VUT"
    // VATICAN maps to VAT.
    Ethnic.VATICAN -> "VAT"
    Ethnic.VENEZUELA -> "VEN"
    Ethnic.VIETNAM -> "VNM"
    Ethnic.YEMEN -> "YEM"
    Ethnic.ZAMBIA -> "ZMB"
    // This is the last branch. With no else branch, the when is exhaustive only because every
    // Ethnic value is listed, so the function cannot fail at runtime.
    Ethnic.ZIMBABWE -> "ZWE"
}

/**
 * Returns the Int id of the flag drawable for the value. The ids are generated R fields, so a
 * missing or renamed drawable fails compilation here rather than at runtime. The Int only
 * identifies the image, and loading it still needs a Context or Resources. Each value points to
 * its own drawable; no two branches share one.
 */
fun getFlagResource(ethnic: Ethnic): Int = when (ethnic) {
    // Drawable names are written independently of the constant names. This one and several others
    // below do not spell the country the way the constant does. Use the resource name exactly as
    // it stands, or the R field will not resolve.
    Ethnic.AFGHANISTAN -> R.drawable.__country_afganistan
    Ethnic.ALBANIA -> R.drawable.__country_albania
    Ethnic.ALGERIA -> R.drawable.__country_algeria
    Ethnic.ANDORRA -> R.drawable.__country_andorra
    Ethnic.ANGOLA -> R.drawable.__country_angola
    // Most flag ids follow one shape: the __country_ prefix, then the country in lowercase with
    // underscores between words.
    Ethnic.ANTIGUA_AND_BARBUDA -> R.drawable.__country_antigua_and_barbuda
    Ethnic.ARGENTINA -> R.drawable.__country_argentina
    Ethnic.ARMENIA -> R.drawable.__country_armenia
    Ethnic.AUSTRALIA -> R.drawable.__country_australia
    Ethnic.AUSTRIA -> R.drawable.__country_austria
    Ethnic.AZERBAIJAN -> R.drawable.__country_azerbaijan
    Ethnic.BAHAMAS -> R.drawable.__country_bahamas
    Ethnic.BAHRAIN -> R.drawable.__country_bahrain
    Ethnic.BANGLADESH -> R.drawable.__country_bangladesh
    Ethnic.BARBADOS -> R.drawable.__country_barbados
    Ethnic.BELARUS -> R.drawable.__country_belarus
    Ethnic.BELGIUM -> R.drawable.__country_belgium
    Ethnic.BELIZE -> R.drawable.__country_belize
    Ethnic.BENIN -> R.drawable.__country_benin
    Ethnic.BHUTAN -> R.drawable.__country_bhutan
    Ethnic.BOLIVIA -> R.drawable.__country_bolivia
    // Long multi-word names are kept in full in the drawable name rather than abbreviated.
    // Renaming the image file changes the R field used here.
    Ethnic.BOSNIA_AND_HERZEGOVINA -> R.drawable.__country_bosnia_and_herzegovina
    Ethnic.BOTSWANA -> R.drawable.__country_botswana
    Ethnic.BRAZIL -> R.drawable.__country_brazil
    Ethnic.BRUNEI -> R.drawable.__country_brunei
    Ethnic.BULGARIA -> R.drawable.__country_bulgaria
    Ethnic.BURKINA_FASO -> R.drawable.__country_burkina_faso
    Ethnic.BURUNDI -> R.drawable.__country_burundi
    // The drawable name for this value uses plain ASCII. The matching string resources in
    // getDemonym contain a non-ASCII letter, so the names differ between the two tables.
    Ethnic.COTE_D_IVOIRE -> R.drawable.__country_cote_d_ivoire
    Ethnic.CABO_VERDE -> R.drawable.__country_cabo_verde
    Ethnic.CAMBODIA -> R.drawable.__country_cambodia
    Ethnic.CAMEROON -> R.drawable.__country_cameroon
    Ethnic.CANADA -> R.drawable.__country_canada
    Ethnic.CENTRAL_AFRICAN_REPUBLIC -> R.drawable.__country_central_african_republic
    Ethnic.CHAD -> R.drawable.__country_chad
    Ethnic.CHILE -> R.drawable.__country_chile
    Ethnic.CHINA -> R.drawable.__country_china
    // The drawable name here does not match the constant's spelling. A search for the constant's
    // lowercase name among the drawables will not find this file.
    Ethnic.COLOMBIA -> R.drawable.__country_columbia
    Ethnic.COMOROS -> R.drawable.__country_comoros
    Ethnic.CONGO -> R.drawable.__country_congo
    Ethnic.COSTA_RICA -> R.drawable.__country_costa_rica
    Ethnic.CROATIA -> R.drawable.__country_croatia
    Ethnic.CUBA -> R.drawable.__country_cuba
    Ethnic.CYPRUS -> R.drawable.__country_cyprus
    Ethnic.CZECHIA -> R.drawable.__country_czechia
    // This is the longest drawable name in the table. It stands apart from the CONGO entry above,
    // so the two Congo values show different images.
    Ethnic.DEMOCRATIC_REPUBLIC_OF_THE_CONGO -> R.drawable.__country_democratic_republic_of_the_congo
    Ethnic.DENMARK -> R.drawable.__country_denmark
    Ethnic.DJIBOUTI -> R.drawable.__country_djibouti
    Ethnic.DOMINICA -> R.drawable.__country_dominica
    Ethnic.DOMINICAN_REPUBLIC -> R.drawable.__country_dominican_republic
    Ethnic.ECUADOR -> R.drawable.__country_ecuador
    Ethnic.EGYPT -> R.drawable.__country_egypt
    Ethnic.EL_SALVADOR -> R.drawable.__country_el_salvador
    Ethnic.EQUATORIAL_GUINEA -> R.drawable.__country_equatorial_guinea
    Ethnic.ERITREA -> R.drawable.__country_eritrea
    Ethnic.ESTONIA -> R.drawable.__country_estonia
    // This drawable uses the current short name alone. The demonym resource for the same value
    // carries an extra part in its name.
    Ethnic.ESWATINI -> R.drawable.__country_eswatini
    Ethnic.ETHIOPIA -> R.drawable.__country_ethiopia
    Ethnic.FIJI -> R.drawable.__country_fiji
    Ethnic.FINLAND -> R.drawable.__country_finland
    Ethnic.FRANCE -> R.drawable.__country_france
    Ethnic.GABON -> R.drawable.__country_gabon
    Ethnic.GAMBIA -> R.drawable.__country_gambia
    Ethnic.GEORGIA -> R.drawable.__country_georgia
    Ethnic.GERMANY -> R.drawable.__country_germany
    Ethnic.GHANA -> R.drawable.__country_ghana
    Ethnic.GREECE -> R.drawable.__country_greece
    Ethnic.GRENADA -> R.drawable.__country_grenada
    Ethnic.GUATEMALA -> R.drawable.__country_guatemala
    Ethnic.GUINEA -> R.drawable.__country_guinea
    Ethnic.GUINEA_BISSAU -> R.drawable.__country_guinea_bissau
    Ethnic.GUYANA -> R.drawable.__country_guyana
    Ethnic.HAITI -> R.drawable.__country_haiti
    Ethnic.HONDURAS -> R.drawable.__country_honduras
    Ethnic.HUNGARY -> R.drawable.__country_hungary
    Ethnic.ICELAND -> R.drawable.__country_iceland
    Ethnic.INDIA -> R.drawable.__country_india
    Ethnic.INDONESIA -> R.drawable.__country_indonesia
    Ethnic.IRAN -> R.drawable.__country_iran
    Ethnic.IRAQ -> R.drawable.__country_iraq
    Ethnic.IRELAND -> R.drawable.__country_ireland
    Ethnic.ISRAEL -> R.drawable.__country_israel
    Ethnic.ITALY -> R.drawable.__country_italy
    Ethnic.JAMAICA -> R.drawable.__country_jamaica
    Ethnic.JAPAN -> R.drawable.__country_japan
    Ethnic.JORDAN -> R.drawable.__country_jordan
    Ethnic.KAZAKHSTAN -> R.drawable.__country_kazakhstan
    Ethnic.KENYA -> R.drawable.__country_kenya
    Ethnic.KIRIBATI -> R.drawable.__country_kiribati
    Ethnic.KUWAIT -> R.drawable.__country_kuwait
    // The drawable name here is spelled differently from the constant. Use it as written when
    // editing this line.
    Ethnic.KYRGYZSTAN -> R.drawable.__country_kyrgystan
    Ethnic.LAOS -> R.drawable.__country_laos
    Ethnic.LATVIA -> R.drawable.__country_latvia
    Ethnic.LEBANON -> R.drawable.__country_lebanon
    Ethnic.LESOTHO -> R.drawable.__country_lesotho
    Ethnic.LIBERIA -> R.drawable.__country_liberia
    Ethnic.LIBYA -> R.drawable.__country_libya
    Ethnic.LIECHTENSTEIN -> R.drawable.__country_liechtenstein
    Ethnic.LITHUANIA -> R.drawable.__country_lithuania
    Ethnic.LUXEMBOURG -> R.drawable.__country_luxembourg
    Ethnic.MADAGASCAR -> R.drawable.__country_madagascar
    Ethnic.MALAWI -> R.drawable.__country_malawi
    Ethnic.MALAYSIA -> R.drawable.__country_malaysia
    Ethnic.MALDIVES -> R.drawable.__country_maldives
    Ethnic.MALI -> R.drawable.__country_mali
    Ethnic.MALTA -> R.drawable.__country_malta
    Ethnic.MARSHALL_ISLANDS -> R.drawable.__country_marshall_islands
    Ethnic.MAURITANIA -> R.drawable.__country_mauritania
    Ethnic.MAURITIUS -> R.drawable.__country_mauritius
    Ethnic.MEXICO -> R.drawable.__country_mexico
    Ethnic.MICRONESIA -> R.drawable.__country_micronesia
    Ethnic.MOLDOVA -> R.drawable.__country_moldova
    Ethnic.MONACO -> R.drawable.__country_monaco
    Ethnic.MONGOLIA -> R.drawable.__country_mongolia
    Ethnic.MONTENEGRO -> R.drawable.__country_montenegro
    Ethnic.MOROCCO -> R.drawable.__country_morocco
    Ethnic.MOZAMBIQUE -> R.drawable.__country_mozambique
    Ethnic.MYANMAR -> R.drawable.__country_myanmar
    Ethnic.NAMIBIA -> R.drawable.__country_namibia
    Ethnic.NAURU -> R.drawable.__country_nauru
    Ethnic.NEPAL -> R.drawable.__country_nepal
    Ethnic.NETHERLANDS -> R.drawable.__country_netherlands
    Ethnic.NEW_ZEALAND -> R.drawable.__country_new_zealand
    Ethnic.NICARAGUA -> R.drawable.__country_nicaragua
    Ethnic.NIGER -> R.drawable.__country_niger
    Ethnic.NIGERIA -> R.drawable.__country_nigeria
    // NORTH_KOREA and SOUTH_KOREA have separate flag drawables, unlike their demonym strings,
    // which are shared.
    Ethnic.NORTH_KOREA -> R.drawable.__country_north_korea
    Ethnic.NORTH_MACEDONIA -> R.drawable.__country_north_macedonia
    Ethnic.NORWAY -> R.drawable.__country_norway
    Ethnic.OMAN -> R.drawable.__country_oman
    Ethnic.PAKISTAN -> R.drawable.__country_pakistan
    Ethnic.PALAU -> R.drawable.__country_palau
    // The drawable name keeps the _state suffix from the constant, so it lines up with the demonym
    // resources for this value.
    Ethnic.PALESTINE_STATE -> R.drawable.__country_palestine_state
    Ethnic.PANAMA -> R.drawable.__country_panama
    Ethnic.PAPUA_NEW_GUINEA -> R.drawable.__country_papua_new_guinea
    Ethnic.PARAGUAY -> R.drawable.__country_paraguay
    Ethnic.PERU -> R.drawable.__country_peru
    Ethnic.PHILIPPINES -> R.drawable.__country_philippines
    Ethnic.POLAND -> R.drawable.__country_poland
    Ethnic.PORTUGAL -> R.drawable.__country_portugal
    // The drawable name here is spelled differently from the constant. It must be kept as is while
    // the image file has that name.
    Ethnic.QATAR -> R.drawable.__country_quatar
    Ethnic.ROMANIA -> R.drawable.__country_romania
    Ethnic.RUSSIA -> R.drawable.__country_russia
    Ethnic.RWANDA -> R.drawable.__country_rwanda
    Ethnic.SAINT_KITTS_AND_NEVIS -> R.drawable.__country_saint_kitts_and_nevis
    Ethnic.SAINT_LUCIA -> R.drawable.__country_saint_lucia
    Ethnic.SAINT_VINCENT_AND_THE_GRENADINES -> R.drawable.__country_saint_vincent_and_the_grenadines
    Ethnic.SAMOA -> R.drawable.__country_samoa
    Ethnic.SAN_MARINO -> R.drawable.__country_san_marino
    Ethnic.SAO_TOME_AND_PRINCIPE -> R.drawable.__country_sao_tome_and_principe
    Ethnic.SAUDI_ARABIA -> R.drawable.__country_saudi_arabia
    Ethnic.SENEGAL -> R.drawable.__country_senegal
    Ethnic.SERBIA -> R.drawable.__country_serbia
    Ethnic.SEYCHELLES -> R.drawable.__country_seychelles
    Ethnic.SIERRA_LEONE -> R.drawable.__country_sierra_leone
    Ethnic.SINGAPORE -> R.drawable.__country_singapore
    Ethnic.SLOVAKIA -> R.drawable.__country_slovakia
    Ethnic.SLOVENIA -> R.drawable.__country_slovenia
    // This drawable name also departs from the constant's spelling. The demonym resources for the
    // same value follow the constant.
    Ethnic.SOLOMON_ISLANDS -> R.drawable.__country_soloman_islands
    Ethnic.SOMALIA -> R.drawable.__country_somalia
    Ethnic.SOUTH_AFRICA -> R.drawable.__country_south_africa
    Ethnic.SOUTH_KOREA -> R.drawable.__country_south_korea
    Ethnic.SOUTH_SUDAN -> R.drawable.__country_south_sudan
    Ethnic.SPAIN -> R.drawable.__country_spain
    Ethnic.SRI_LANKA -> R.drawable.__country_sri_lanka
    Ethnic.SUDAN -> R.drawable.__country_sudan
    Ethnic.SURINAME -> R.drawable.__country_suriname
    Ethnic.SWEDEN -> R.drawable.__country_sweden
    Ethnic.SWITZERLAND -> R.drawable.__country_switzerland
    Ethnic.SYRIA -> R.drawable.__country_syria
    Ethnic.TAJIKISTAN -> R.drawable.__country_tajikistan
    Ethnic.TANZANIA -> R.drawable.__country_tanzania
    Ethnic.THAILAND -> R.drawable.__country_thailand
    Ethnic.TIMOR_LESTE -> R.drawable.__country_timor_leste
    Ethnic.TOGO -> R.drawable.__country_togo
    Ethnic.TONGA -> R.drawable.__country_tonga
    Ethnic.TRINIDAD_AND_TOBAGO -> R.drawable.__country_trinidad_and_tobago
    Ethnic.TUNISIA -> R.drawable.__country_tunisia
    Ethnic.TURKEY -> R.drawable.__country_turkey
    Ethnic.TURKMENISTAN -> R.drawable.__country_turkmenistan
    Ethnic.TUVALU -> R.drawable.__country_tuvalu
    Ethnic.UGANDA -> R.drawable.__country_uganda
    Ethnic.UKRAINE -> R.drawable.__country_ukraine
    Ethnic.UNITED_ARAB_EMIRATES -> R.drawable.__country_united_arab_emirates
    Ethnic.UNITED_KINGDOM -> R.drawable.__country_united_kingdom
    // The drawable name is shorter than the constant. The mapping is by explicit branch, so the
    // length mismatch does not matter.
    Ethnic.UNITED_STATES_OF_AMERICA -> R.drawable.__country_united_states
    Ethnic.URUGUAY -> R.drawable.__country_uruguay
    Ethnic.UZBEKISTAN -> R.drawable.__country_uzbekistan
    Ethnic.VANUATU -> R.drawable.__country_vanuatu
    Ethnic.VATICAN -> R.drawable.__country_vatican
    Ethnic.VENEZUELA -> R.drawable.__country_venezuela
    Ethnic.VIETNAM -> R.drawable.__country_vietnam
    Ethnic.YEMEN -> R.drawable.__country_yemen
    Ethnic.ZAMBIA -> R.drawable.__country_zambia
    // This is the last branch. As in the code table, the absence of an else branch makes the
    // compiler require a flag for any Ethnic value added later.
    Ethnic.ZIMBABWE -> R.drawable.__country_zimbabwe
}

/**
 * Returns the localized word for a person of the given country. The form is feminine when gender
 * is "f" in any case, and masculine otherwise. Text comes from context.getString, so the result
 * follows the language and configuration of that Context's resources. Each call makes a single
 * resource read and caches nothing, so repeated calls read the resources again. No branch can fail
 * at runtime, because both tables cover every Ethnic value and every id is a generated R field.
 */
fun getDemonym(context: Context, ethnic: Ethnic, gender: String?): String {
    // Kotlin's equals extension on a nullable String returns false for a null receiver when the
    // other argument is non-null, so a null gender does not throw and goes to the masculine table.
    // The whole string must match: "F" gives true, while "female", "m" and " f" give false.
    if (gender.equals("f", ignoreCase = true)) {
        // This feminine table is returned directly, so the masculine table below runs only when
        // the test above is false.
        return when (ethnic) {
            // Most entries read a resource ending in _f, paired with a resource ending in _m at
            // the same position in the masculine table. A new Ethnic value needs a branch in both
            // tables, since each when must be exhaustive, and each branch should point at its own
            // half of a pair.
            Ethnic.AFGHANISTAN -> context.getString(R.string.afghan_f)
            Ethnic.ALBANIA -> context.getString(R.string.albanian_f)
            Ethnic.ALGERIA -> context.getString(R.string.algerian_f)
            // Some resource names are built from the country name and others from the demonym
            // word. Both kinds are used exactly as declared, and the id name does not decide what
            // text is shown.
            Ethnic.ANDORRA -> context.getString(R.string.andorra_f)
            Ethnic.ANGOLA -> context.getString(R.string.angola_f)
            Ethnic.ANTIGUA_AND_BARBUDA -> context.getString(R.string.antigua_and_barbuda_f)
            Ethnic.ARGENTINA -> context.getString(R.string.argentinian_f)
            Ethnic.ARMENIA -> context.getString(R.string.armenia_f)
            Ethnic.AUSTRALIA -> context.getString(R.string.australian_f)
            Ethnic.AUSTRIA -> context.getString(R.string.austrian_f)
            Ethnic.AZERBAIJAN -> context.getString(R.string.azerbaijan_f)
            // This and the next entry read a suffix-free string that the masculine table also
            // uses. The result is the same for either gender, and editing that string changes both
            // forms.
            Ethnic.BAHAMAS -> context.getString(R.string.bahamas)
            Ethnic.BAHRAIN -> context.getString(R.string.bahrain)
            Ethnic.BANGLADESH -> context.getString(R.string.bangladeshi_f)
            Ethnic.BARBADOS -> context.getString(R.string.barbados_f)
            Ethnic.BELARUS -> context.getString(R.string.belarus_f)
            Ethnic.BELGIUM -> context.getString(R.string.belgian_f)
            Ethnic.BELIZE -> context.getString(R.string.belize_f)
            Ethnic.BENIN -> context.getString(R.string.benin_f)
            Ethnic.BHUTAN -> context.getString(R.string.bhutan_f)
            Ethnic.BOLIVIA -> context.getString(R.string.bolivian_f)
            Ethnic.BOSNIA_AND_HERZEGOVINA -> context.getString(R.string.bosnia_and_herzegovina_f)
            Ethnic.BOTSWANA -> context.getString(R.string.botswanan_f)
            Ethnic.BRAZIL -> context.getString(R.string.brazilian_f)
            Ethnic.BRUNEI -> context.getString(R.string.brunei_f)
            Ethnic.BULGARIA -> context.getString(R.string.bulgarian_f)
            Ethnic.BURKINA_FASO -> context.getString(R.string.burkina_faso_f)
            Ethnic.BURUNDI -> context.getString(R.string.burundi_f)
            // This resource name contains a non-ASCII letter. The identifier must be typed
            // exactly, and it differs from the ASCII drawable name used for the same value.
            Ethnic.COTE_D_IVOIRE -> context.getString(R.string.côte_d_ivoire_f)
            Ethnic.CABO_VERDE -> context.getString(R.string.cabo_verde_f)
            Ethnic.CAMBODIA -> context.getString(R.string.cambodian_f)
            Ethnic.CAMEROON -> context.getString(R.string.cameroonian_f)
            Ethnic.CANADA -> context.getString(R.string.canadian_f)
            Ethnic.CENTRAL_AFRICAN_REPUBLIC -> context.getString(R.string.central_african_republic_f)
            Ethnic.CHAD -> context.getString(R.string.chad_f)
            Ethnic.CHILE -> context.getString(R.string.chilean_f)
            Ethnic.CHINA -> context.getString(R.string.chinese_f)
            Ethnic.COLOMBIA -> context.getString(R.string.colombian_f)
            Ethnic.COMOROS -> context.getString(R.string.comoros_f)
            // The CONGO value reads a resource whose name adds a second part to the country name.
            // The Democratic Republic entry below uses its own separate pair.
            Ethnic.CONGO -> context.getString(R.string.congo_congo_brazzaville_f)
            Ethnic.COSTA_RICA -> context.getString(R.string.costa_rican_f)
            Ethnic.CROATIA -> context.getString(R.string.croatian_f)
            Ethnic.CUBA -> context.getString(R.string.cuban_f)
            Ethnic.CYPRUS -> context.getString(R.string.cyprus_f)
            Ethnic.CZECHIA -> context.getString(R.string.czech_f)
            Ethnic.DEMOCRATIC_REPUBLIC_OF_THE_CONGO -> context.getString(R.string.democratic_republic_of_the_congo_f)
            Ethnic.DENMARK -> context.getString(R.string.danish_f)
            Ethnic.DJIBOUTI -> context.getString(R.string.djibouti_f)
            Ethnic.DOMINICA -> context.getString(R.string.dominica_f)
            Ethnic.DOMINICAN_REPUBLIC -> context.getString(R.string.dominican_f)
            Ethnic.ECUADOR -> context.getString(R.string.ecuadorian_f)
            Ethnic.EGYPT -> context.getString(R.string.egyptian_f)
            Ethnic.EL_SALVADOR -> context.getString(R.string.salvadorian_f)
            Ethnic.EQUATORIAL_GUINEA -> context.getString(R.string.equatorial_guinea_f)
            Ethnic.ERITREA -> context.getString(R.string.eritrea_f)
            Ethnic.ESTONIA -> context.getString(R.string.estonian_f)
            // This resource name mixes cases. Resource identifiers are case-sensitive, so the
            // capital letter has to be kept in both the _f and _m references.
            Ethnic.ESWATINI -> context.getString(R.string.eswatini_fmr_Swaziland_f)
            Ethnic.ETHIOPIA -> context.getString(R.string.ethiopian_f)
            Ethnic.FIJI -> context.getString(R.string.fijian_f)
            Ethnic.FINLAND -> context.getString(R.string.finn_f)
            // The feminine and masculine names for FRANCE differ in more than the suffix
            // (frenchwoman_f here, frenchman_m below). A search for one will not find the other.
            Ethnic.FRANCE -> context.getString(R.string.frenchwoman_f)
            Ethnic.GABON -> context.getString(R.string.gabon_f)
            Ethnic.GAMBIA -> context.getString(R.string.gambia_f)
            // GEORGIA reads one unsuffixed string in both tables, so gender has no effect on its
            // result.
            Ethnic.GEORGIA -> context.getString(R.string.georgia)
            Ethnic.GERMANY -> context.getString(R.string.german_f)
            Ethnic.GHANA -> context.getString(R.string.ghanaian_f)
            Ethnic.GREECE -> context.getString(R.string.greek_f)
            Ethnic.GRENADA -> context.getString(R.string.grenada_f)
            Ethnic.GUATEMALA -> context.getString(R.string.guatemalan_f)
            Ethnic.GUINEA -> context.getString(R.string.guinea_f)
            Ethnic.GUINEA_BISSAU -> context.getString(R.string.guinea_bissau_f)
            Ethnic.GUYANA -> context.getString(R.string.guyana_f)
            Ethnic.HAITI -> context.getString(R.string.haitian_f)
            Ethnic.HONDURAS -> context.getString(R.string.honduran_f)
            Ethnic.HUNGARY -> context.getString(R.string.hungarian_f)
            Ethnic.ICELAND -> context.getString(R.string.icelander_f)
            Ethnic.INDIA -> context.getString(R.string.indian_f)
            Ethnic.INDONESIA -> context.getString(R.string.indonesian_f)
            Ethnic.IRAN -> context.getString(R.string.iranian_f)
            Ethnic.IRAQ -> context.getString(R.string.iraqi_f)
            Ethnic.IRELAND -> context.getString(R.string.irish_f)
            Ethnic.ISRAEL -> context.getString(R.string.israeli_f)
            Ethnic.ITALY -> context.getString(R.string.italian_f)
            Ethnic.JAMAICA -> context.getString(R.string.jamaican_f)
            Ethnic.JAPAN -> context.getString(R.string.japanese_f)
            Ethnic.JORDAN -> context.getString(R.string.jordanian_f)
            Ethnic.KAZAKHSTAN -> context.getString(R.string.kazakhstan_f)
            Ethnic.KENYA -> context.getString(R.string.kenyan_f)
            Ethnic.KIRIBATI -> context.getString(R.string.kiribati_f)
            Ethnic.KUWAIT -> context.getString(R.string.kuwaiti_f)
            Ethnic.KYRGYZSTAN -> context.getString(R.string.kyrgyzstan_f)
            // This resource name is used as declared. Its masculine partner has the same base, so
            // both forms stay consistent under edits to either.
            Ethnic.LAOS -> context.getString(R.string.laotain_f)
            Ethnic.LATVIA -> context.getString(R.string.latvian_f)
            Ethnic.LEBANON -> context.getString(R.string.lebanese_f)
            Ethnic.LESOTHO -> context.getString(R.string.lesotho_f)
            Ethnic.LIBERIA -> context.getString(R.string.liberia_f)
            Ethnic.LIBYA -> context.getString(R.string.libyan_f)
            Ethnic.LIECHTENSTEIN -> context.getString(R.string.liechtenstein_f)
            Ethnic.LITHUANIA -> context.getString(R.string.lithuanian_f)
            Ethnic.LUXEMBOURG -> context.getString(R.string.luxembourg_f)
            Ethnic.MADAGASCAR -> context.getString(R.string.malagasy_f)
            Ethnic.MALAWI -> context.getString(R.string.malawi_f)
            Ethnic.MALAYSIA -> context.getString(R.string.malaysian_f)
            Ethnic.MALDIVES -> context.getString(R.string.maldives_f)
            Ethnic.MALI -> context.getString(R.string.malian_f)
            Ethnic.MALTA -> context.getString(R.string.maltese_f)
            Ethnic.MARSHALL_ISLANDS -> context.getString(R.string.marshall_islands_f)
            Ethnic.MAURITANIA -> context.getString(R.string.mauritania_f)
            Ethnic.MAURITIUS -> context.getString(R.string.mauritius_f)
            Ethnic.MEXICO -> context.getString(R.string.mexican_f)
            Ethnic.MICRONESIA -> context.getString(R.string.micronesia_f)
            Ethnic.MOLDOVA -> context.getString(R.string.moldova_f)
            Ethnic.MONACO -> context.getString(R.string.monaco_f)
            Ethnic.MONGOLIA -> context.getString(R.string.mongolian_f)
            Ethnic.MONTENEGRO -> context.getString(R.string.montenegro_f)
            Ethnic.MOROCCO -> context.getString(R.string.moroccan_f)
            Ethnic.MOZAMBIQUE -> context.getString(R.string.mozambican_f)
            // This resource name carries an extra part after the country name. The _m partner
            // below repeats it exactly.
            Ethnic.MYANMAR -> context.getString(R.string.myanmar_formerly_burma_f)
            // The resource name here is used as it stands. Its _m partner in the masculine table
            // has the same base.
            Ethnic.NAMIBIA -> context.getString(R.string.nambian_f)
            Ethnic.NAURU -> context.getString(R.string.nauru_f)
            Ethnic.NEPAL -> context.getString(R.string.nepalese_f)
            Ethnic.NETHERLANDS -> context.getString(R.string.dutch_f)
            Ethnic.NEW_ZEALAND -> context.getString(R.string.new_zealander_f)
            Ethnic.NICARAGUA -> context.getString(R.string.nicaraguan_f)
            Ethnic.NIGER -> context.getString(R.string.niger_f)
            Ethnic.NIGERIA -> context.getString(R.string.nigerian_f)
            // NORTH_KOREA reads the same korean_f string as SOUTH_KOREA further down. Callers get
            // identical text for both values, and only the code or flag tells them apart.
            Ethnic.NORTH_KOREA -> context.getString(R.string.korean_f)
            Ethnic.NORTH_MACEDONIA -> context.getString(R.string.north_macedonia_f)
            Ethnic.NORWAY -> context.getString(R.string.norwegian_f)
            Ethnic.OMAN -> context.getString(R.string.oman_f)
            Ethnic.PAKISTAN -> context.getString(R.string.pakistani_f)
            Ethnic.PALAU -> context.getString(R.string.palau_f)
            Ethnic.PALESTINE_STATE -> context.getString(R.string.palestine_state_f)
            Ethnic.PANAMA -> context.getString(R.string.panamanian_f)
            Ethnic.PAPUA_NEW_GUINEA -> context.getString(R.string.papua_new_guinea_f)
            Ethnic.PARAGUAY -> context.getString(R.string.paraguayan_f)
            Ethnic.PERU -> context.getString(R.string.peruvian_f)
            // PHILIPPINES reads a resource named after the demonym rather than the country, one of
            // many entries where the two naming styles are mixed.
            Ethnic.PHILIPPINES -> context.getString(R.string.filipino_f)
            Ethnic.POLAND -> context.getString(R.string.polish_f)
            Ethnic.PORTUGAL -> context.getString(R.string.portuguese_f)
            Ethnic.QATAR -> context.getString(R.string.qatar_f)
            Ethnic.ROMANIA -> context.getString(R.string.romanian_f)
            Ethnic.RUSSIA -> context.getString(R.string.russian_f)
            Ethnic.RWANDA -> context.getString(R.string.rwanda_f)
            Ethnic.SAINT_KITTS_AND_NEVIS -> context.getString(R.string.saint_kitts_and_nevis_f)
            Ethnic.SAINT_LUCIA -> context.getString(R.string.saint_lucia_f)
            Ethnic.SAINT_VINCENT_AND_THE_GRENADINES -> context.getString(R.string.saint_vincent_and_the_grenadines_f)
            Ethnic.SAMOA -> context.getString(R.string.samoa_f)
            Ethnic.SAN_MARINO -> context.getString(R.string.san_marino_f)
            Ethnic.SAO_TOME_AND_PRINCIPE -> context.getString(R.string.sao_tome_and_principe_f)
            // The resource name is shorter than the constant. It is still a distinct _f/_m pair,
            // unlike the shared entries.
            Ethnic.SAUDI_ARABIA -> context.getString(R.string.saudi_f)
            Ethnic.SENEGAL -> context.getString(R.string.senegalese_f)
            Ethnic.SERBIA -> context.getString(R.string.serbian_f)
            Ethnic.SEYCHELLES -> context.getString(R.string.seychelles_f)
            Ethnic.SIERRA_LEONE -> context.getString(R.string.sierra_leone_f)
            Ethnic.SINGAPORE -> context.getString(R.string.singaporean_f)
            Ethnic.SLOVAKIA -> context.getString(R.string.slovak_f)
            Ethnic.SLOVENIA -> context.getString(R.string.slovenia_f)
            Ethnic.SOLOMON_ISLANDS -> context.getString(R.string.solomon_islands_f)
            Ethnic.SOMALIA -> context.getString(R.string.somalia_f)
            Ethnic.SOUTH_AFRICA -> context.getString(R.string.south_african_f)
            // SOUTH_KOREA shares korean_f with NORTH_KOREA above. Changing that string changes the
            // feminine demonym for both values.
            Ethnic.SOUTH_KOREA -> context.getString(R.string.korean_f)
            Ethnic.SOUTH_SUDAN -> context.getString(R.string.south_sudan_f)
            Ethnic.SPAIN -> context.getString(R.string.spanish_f)
            Ethnic.SRI_LANKA -> context.getString(R.string.sri_lankan_f)
            Ethnic.SUDAN -> context.getString(R.string.sudanese_f)
            Ethnic.SURINAME -> context.getString(R.string.suriname_f)
            Ethnic.SWEDEN -> context.getString(R.string.swedish_f)
            Ethnic.SWITZERLAND -> context.getString(R.string.swiss_f)
            Ethnic.SYRIA -> context.getString(R.string.syrian_f)
            Ethnic.TAJIKISTAN -> context.getString(R.string.tajikistani_f)
            Ethnic.TANZANIA -> context.getString(R.string.tanzania_f)
            Ethnic.THAILAND -> context.getString(R.string.thai_f)
            Ethnic.TIMOR_LESTE -> context.getString(R.string.timor_leste_f)
            Ethnic.TOGO -> context.getString(R.string.togo_f)
            Ethnic.TONGA -> context.getString(R.string.tongan_f)
            Ethnic.TRINIDAD_AND_TOBAGO -> context.getString(R.string.trinidad_and_tobago_f)
            Ethnic.TUNISIA -> context.getString(R.string.tunisian_f)
            Ethnic.TURKEY -> context.getString(R.string.turkish_f)
            Ethnic.TURKMENISTAN -> context.getString(R.string.turkmenistan_f)
            Ethnic.TUVALU -> context.getString(R.string.tuvalu_f)
            Ethnic.UGANDA -> context.getString(R.string.uganda_f)
            Ethnic.UKRAINE -> context.getString(R.string.ukrainian_f)
            // UNITED_ARAB_EMIRATES reads a resource named after the demonym. Its masculine
            // counterpart is emirati_m.
            Ethnic.UNITED_ARAB_EMIRATES -> context.getString(R.string.emirati_f)
            Ethnic.UNITED_KINGDOM -> context.getString(R.string.british_f)
            Ethnic.UNITED_STATES_OF_AMERICA -> context.getString(R.string.american_f)
            Ethnic.URUGUAY -> context.getString(R.string.uruguayan_f)
            Ethnic.UZBEKISTAN -> context.getString(R.string.uzbekistan_f)
            Ethnic.VANUATU -> context.getString(R.string.vanuatu_f)
            Ethnic.VATICAN -> context.getString(R.string.vatican_f)
            Ethnic.VENEZUELA -> context.getString(R.string.venezuelan_f)
            Ethnic.VIETNAM -> context.getString(R.string.vietnamese_f)
            Ethnic.YEMEN -> context.getString(R.string.yemen_f)
            Ethnic.ZAMBIA -> context.getString(R.string.zambian_f)
            // This is the last feminine branch. The when has no else branch, and returning it here
            // ends the function for "f" callers.
            Ethnic.ZIMBABWE -> context.getString(R.string.zimbabwean_f)
        }
    }

    // Fallback to masculine form (also used for "m" or null gender)
    return when (ethnic) {
        // The masculine table repeats the feminine one value for value and in the same order, so
        // comparing the two side by side shows any value whose _f/_m pair does not match.
        Ethnic.AFGHANISTAN -> context.getString(R.string.afghan_m)
        Ethnic.ALBANIA -> context.getString(R.string.albanian_m)
        Ethnic.ALGERIA -> context.getString(R.string.algerian_m)
        Ethnic.ANDORRA -> context.getString(R.string.andorra_m)
        Ethnic.ANGOLA -> context.getString(R.string.angola_m)
        Ethnic.ANTIGUA_AND_BARBUDA -> context.getString(R.string.antigua_and_barbuda_m)
        Ethnic.ARGENTINA -> context.getString(R.string.argentinian_m)
        Ethnic.ARMENIA -> context.getString(R.string.armenia_m)
        Ethnic.AUSTRALIA -> context.getString(R.string.australian_m)
        Ethnic.AUSTRIA -> context.getString(R.string.austrian_m)
        Ethnic.AZERBAIJAN -> context.getString(R.string.azerbaijan_m)
        // BAHAMAS and BAHRAIN again read the same unsuffixed strings as in the feminine table, so
        // their output never depends on gender.
        Ethnic.BAHAMAS -> context.getString(R.string.bahamas)
        Ethnic.BAHRAIN -> context.getString(R.string.bahrain)
        Ethnic.BANGLADESH -> context.getString(R.string.bangladeshi_m)
        Ethnic.BARBADOS -> context.getString(R.string.barbados_m)
        Ethnic.BELARUS -> context.getString(R.string.belarus_m)
        Ethnic.BELGIUM -> context.getString(R.string.belgian_m)
        Ethnic.BELIZE -> context.getString(R.string.belize_m)
        Ethnic.BENIN -> context.getString(R.string.benin_m)
        Ethnic.BHUTAN -> context.getString(R.string.bhutan_m)
        Ethnic.BOLIVIA -> context.getString(R.string.bolivian_m)
        Ethnic.BOSNIA_AND_HERZEGOVINA -> context.getString(R.string.bosnia_and_herzegovina_m)
        Ethnic.BOTSWANA -> context.getString(R.string.botswanan_m)
        Ethnic.BRAZIL -> context.getString(R.string.brazilian_m)
        Ethnic.BRUNEI -> context.getString(R.string.brunei_m)
        Ethnic.BULGARIA -> context.getString(R.string.bulgarian_m)
        Ethnic.BURKINA_FASO -> context.getString(R.string.burkina_faso_m)
        Ethnic.BURUNDI -> context.getString(R.string.burundi_m)
        // The resource name here contains the same non-ASCII letter as its feminine partner. Both
        // references must match the declared name exactly.
        Ethnic.COTE_D_IVOIRE -> context.getString(R.string.côte_d_ivoire_m)
        Ethnic.CABO_VERDE -> context.getString(R.string.cabo_verde_m)
        Ethnic.CAMBODIA -> context.getString(R.string.cambodian_m)
        Ethnic.CAMEROON -> context.getString(R.string.cameroonian_m)
        Ethnic.CANADA -> context.getString(R.string.canadian_m)
        Ethnic.CENTRAL_AFRICAN_REPUBLIC -> context.getString(R.string.central_african_republic_m)
        Ethnic.CHAD -> context.getString(R.string.chad_m)
        Ethnic.CHILE -> context.getString(R.string.chilean_m)
        Ethnic.CHINA -> context.getString(R.string.chinese_m)
        Ethnic.COLOMBIA -> context.getString(R.string.colombian_m)
        Ethnic.COMOROS -> context.getString(R.string.comoros_m)
        Ethnic.CONGO -> context.getString(R.string.congo_congo_brazzaville_m)
        Ethnic.COSTA_RICA -> context.getString(R.string.costa_rican_m)
        Ethnic.CROATIA -> context.getString(R.string.croatian_m)
        Ethnic.CUBA -> context.getString(R.string.cuban_m)
        Ethnic.CYPRUS -> context.getString(R.string.cyprus_m)
        Ethnic.CZECHIA -> context.getString(R.string.czech_m)
        Ethnic.DEMOCRATIC_REPUBLIC_OF_THE_CONGO -> context.getString(R.string.democratic_republic_of_the_congo_m)
        Ethnic.DENMARK -> context.getString(R.string.danish_m)
        Ethnic.DJIBOUTI -> context.getString(R.string.djibouti_m)
        Ethnic.DOMINICA -> context.getString(R.string.dominica_m)
        Ethnic.DOMINICAN_REPUBLIC -> context.getString(R.string.dominican_m)
        Ethnic.ECUADOR -> context.getString(R.string.ecuadorian_m)
        Ethnic.EGYPT -> context.getString(R.string.egyptian_m)
        Ethnic.EL_SALVADOR -> context.getString(R.string.salvadorian_m)
        Ethnic.EQUATORIAL_GUINEA -> context.getString(R.string.equatorial_guinea_m)
        Ethnic.ERITREA -> context.getString(R.string.eritrea_m)
        Ethnic.ESTONIA -> context.getString(R.string.estonian_m)
        // This is the masculine half of the mixed-case pair. It must keep the same capitalisation
        // as the _f reference above.
        Ethnic.ESWATINI -> context.getString(R.string.eswatini_fmr_Swaziland_m)
        Ethnic.ETHIOPIA -> context.getString(R.string.ethiopian_m)
        Ethnic.FIJI -> context.getString(R.string.fijian_m)
        Ethnic.FINLAND -> context.getString(R.string.finn_m)
        // The masculine FRANCE resource has a different base name from the feminine one, not just
        // a different suffix.
        Ethnic.FRANCE -> context.getString(R.string.frenchman_m)
        Ethnic.GABON -> context.getString(R.string.gabon_m)
        Ethnic.GAMBIA -> context.getString(R.string.gambia_m)
        // GEORGIA reads the same unsuffixed string as in the feminine table.
        Ethnic.GEORGIA -> context.getString(R.string.georgia)
        Ethnic.GERMANY -> context.getString(R.string.german_m)
        Ethnic.GHANA -> context.getString(R.string.ghanaian_m)
        Ethnic.GREECE -> context.getString(R.string.greek_m)
        Ethnic.GRENADA -> context.getString(R.string.grenada_m)
        Ethnic.GUATEMALA -> context.getString(R.string.guatemalan_m)
        Ethnic.GUINEA -> context.getString(R.string.guinea_m)
        Ethnic.GUINEA_BISSAU -> context.getString(R.string.guinea_bissau_m)
        Ethnic.GUYANA -> context.getString(R.string.guyana_m)
        Ethnic.HAITI -> context.getString(R.string.haitian_m)
        Ethnic.HONDURAS -> context.getString(R.string.honduran_m)
        Ethnic.HUNGARY -> context.getString(R.string.hungarian_m)
        Ethnic.ICELAND -> context.getString(R.string.icelander_m)
        Ethnic.INDIA -> context.getString(R.string.indian_m)
        Ethnic.INDONESIA -> context.getString(R.string.indonesian_m)
        Ethnic.IRAN -> context.getString(R.string.iranian_m)
        Ethnic.IRAQ -> context.getString(R.string.iraqi_m)
        Ethnic.IRELAND -> context.getString(R.string.irish_m)
        Ethnic.ISRAEL -> context.getString(R.string.israeli_m)
        Ethnic.ITALY -> context.getString(R.string.italian_m)
        Ethnic.JAMAICA -> context.getString(R.string.jamaican_m)
        Ethnic.JAPAN -> context.getString(R.string.japanese_m)
        Ethnic.JORDAN -> context.getString(R.string.jordanian_m)
        Ethnic.KAZAKHSTAN -> context.getString(R.string.kazakhstan_m)
        Ethnic.KENYA -> context.getString(R.string.kenyan_m)
        Ethnic.KIRIBATI -> context.getString(R.string.kiribati_m)
        Ethnic.KUWAIT -> context.getString(R.string.kuwaiti_m)
        Ethnic.KYRGYZSTAN -> context.getString(R.string.kyrgyzstan_m)
        Ethnic.LAOS -> context.getString(R.string.laotain_m)
        Ethnic.LATVIA -> context.getString(R.string.latvian_m)
        Ethnic.LEBANON -> context.getString(R.string.lebanese_m)
        Ethnic.LESOTHO -> context.getString(R.string.lesotho_m)
        Ethnic.LIBERIA -> context.getString(R.string.liberia_m)
        Ethnic.LIBYA -> context.getString(R.string.libyan_m)
        Ethnic.LIECHTENSTEIN -> context.getString(R.string.liechtenstein_m)
        Ethnic.LITHUANIA -> context.getString(R.string.lithuanian_m)
        Ethnic.LUXEMBOURG -> context.getString(R.string.luxembourg_m)
        Ethnic.MADAGASCAR -> context.getString(R.string.malagasy_m)
        Ethnic.MALAWI -> context.getString(R.string.malawi_m)
        Ethnic.MALAYSIA -> context.getString(R.string.malaysian_m)
        Ethnic.MALDIVES -> context.getString(R.string.maldives_m)
        Ethnic.MALI -> context.getString(R.string.malian_m)
        Ethnic.MALTA -> context.getString(R.string.maltese_m)
        Ethnic.MARSHALL_ISLANDS -> context.getString(R.string.marshall_islands_m)
        Ethnic.MAURITANIA -> context.getString(R.string.mauritania_m)
        Ethnic.MAURITIUS -> context.getString(R.string.mauritius_m)
        Ethnic.MEXICO -> context.getString(R.string.mexican_m)
        Ethnic.MICRONESIA -> context.getString(R.string.micronesia_m)
        Ethnic.MOLDOVA -> context.getString(R.string.moldova_m)
        Ethnic.MONACO -> context.getString(R.string.monaco_m)
        Ethnic.MONGOLIA -> context.getString(R.string.mongolian_m)
        Ethnic.MONTENEGRO -> context.getString(R.string.montenegro_m)
        Ethnic.MOROCCO -> context.getString(R.string.moroccan_m)
        Ethnic.MOZAMBIQUE -> context.getString(R.string.mozambican_m)
        Ethnic.MYANMAR -> context.getString(R.string.myanmar_formerly_burma_m)
        Ethnic.NAMIBIA -> context.getString(R.string.nambian_m)
        Ethnic.NAURU -> context.getString(R.string.nauru_m)
        Ethnic.NEPAL -> context.getString(R.string.nepalese_m)
        Ethnic.NETHERLANDS -> context.getString(R.string.dutch_m)
        Ethnic.NEW_ZEALAND -> context.getString(R.string.new_zealander_m)
        Ethnic.NICARAGUA -> context.getString(R.string.nicaraguan_m)
        Ethnic.NIGER -> context.getString(R.string.niger_m)
        Ethnic.NIGERIA -> context.getString(R.string.nigerian_m)
        // NORTH_KOREA reads korean_m, shared with SOUTH_KOREA, so masculine output is identical
        // for both values too.
        Ethnic.NORTH_KOREA -> context.getString(R.string.korean_m)
        Ethnic.NORTH_MACEDONIA -> context.getString(R.string.north_macedonia_m)
        Ethnic.NORWAY -> context.getString(R.string.norwegian_m)
        Ethnic.OMAN -> context.getString(R.string.oman_m)
        Ethnic.PAKISTAN -> context.getString(R.string.pakistani_m)
        Ethnic.PALAU -> context.getString(R.string.palau_m)
        Ethnic.PALESTINE_STATE -> context.getString(R.string.palestine_state_m)
        Ethnic.PANAMA -> context.getString(R.string.panamanian_m)
        Ethnic.PAPUA_NEW_GUINEA -> context.getString(R.string.papua_new_guinea_m)
        Ethnic.PARAGUAY -> context.getString(R.string.paraguayan_m)
        Ethnic.PERU -> context.getString(R.string.peruvian_m)
        Ethnic.PHILIPPINES -> context.getString(R.string.filipino_m)
        Ethnic.POLAND -> context.getString(R.string.polish_m)
        Ethnic.PORTUGAL -> context.getString(R.string.portuguese_m)
        Ethnic.QATAR -> context.getString(R.string.qatar_m)
        Ethnic.ROMANIA -> context.getString(R.string.romanian_m)
        Ethnic.RUSSIA -> context.getString(R.string.russian_m)
        Ethnic.RWANDA -> context.getString(R.string.rwanda_m)
        Ethnic.SAINT_KITTS_AND_NEVIS -> context.getString(R.string.saint_kitts_and_nevis_m)
        Ethnic.SAINT_LUCIA -> context.getString(R.string.saint_lucia_m)
        Ethnic.SAINT_VINCENT_AND_THE_GRENADINES -> context.getString(R.string.saint_vincent_and_the_grenadines_m)
        Ethnic.SAMOA -> context.getString(R.string.samoa_m)
        Ethnic.SAN_MARINO -> context.getString(R.string.san_marino_m)
        Ethnic.SAO_TOME_AND_PRINCIPE -> context.getString(R.string.sao_tome_and_principe_m)
        Ethnic.SAUDI_ARABIA -> context.getString(R.string.saudi_m)
        Ethnic.SENEGAL -> context.getString(R.string.senegalese_m)
        Ethnic.SERBIA -> context.getString(R.string.serbian_m)
        Ethnic.SEYCHELLES -> context.getString(R.string.seychelles_m)
        Ethnic.SIERRA_LEONE -> context.getString(R.string.sierra_leone_m)
        Ethnic.SINGAPORE -> context.getString(R.string.singaporean_m)
        Ethnic.SLOVAKIA -> context.getString(R.string.slovak_m)
        Ethnic.SLOVENIA -> context.getString(R.string.slovenia_m)
        Ethnic.SOLOMON_ISLANDS -> context.getString(R.string.solomon_islands_m)
        Ethnic.SOMALIA -> context.getString(R.string.somalia_m)
        Ethnic.SOUTH_AFRICA -> context.getString(R.string.south_african_m)
        // SOUTH_KOREA's masculine form is the same korean_m string used for NORTH_KOREA above.
        Ethnic.SOUTH_KOREA -> context.getString(R.string.korean_m)
        Ethnic.SOUTH_SUDAN -> context.getString(R.string.south_sudan_m)
        Ethnic.SPAIN -> context.getString(R.string.spanish_m)
        Ethnic.SRI_LANKA -> context.getString(R.string.sri_lankan_m)
        Ethnic.SUDAN -> context.getString(R.string.sudanese_m)
        Ethnic.SURINAME -> context.getString(R.string.suriname_m)
        Ethnic.SWEDEN -> context.getString(R.string.swedish_m)
        Ethnic.SWITZERLAND -> context.getString(R.string.swiss_m)
        Ethnic.SYRIA -> context.getString(R.string.syrian_m)
        Ethnic.TAJIKISTAN -> context.getString(R.string.tajikistani_m)
        Ethnic.TANZANIA -> context.getString(R.string.tanzania_m)
        Ethnic.THAILAND -> context.getString(R.string.thai_m)
        Ethnic.TIMOR_LESTE -> context.getString(R.string.timor_leste_m)
        Ethnic.TOGO -> context.getString(R.string.togo_m)
        Ethnic.TONGA -> context.getString(R.string.tongan_m)
        Ethnic.TRINIDAD_AND_TOBAGO -> context.getString(R.string.trinidad_and_tobago_m)
        Ethnic.TUNISIA -> context.getString(R.string.tunisian_m)
        Ethnic.TURKEY -> context.getString(R.string.turkish_m)
        Ethnic.TURKMENISTAN -> context.getString(R.string.turkmenistan_m)
        Ethnic.TUVALU -> context.getString(R.string.tuvalu_m)
        Ethnic.UGANDA -> context.getString(R.string.uganda_m)
        Ethnic.UKRAINE -> context.getString(R.string.ukrainian_m)
        Ethnic.UNITED_ARAB_EMIRATES -> context.getString(R.string.emirati_m)
        Ethnic.UNITED_KINGDOM -> context.getString(R.string.british_m)
        Ethnic.UNITED_STATES_OF_AMERICA -> context.getString(R.string.american_m)
        Ethnic.URUGUAY -> context.getString(R.string.uruguayan_m)
        Ethnic.UZBEKISTAN -> context.getString(R.string.uzbekistan_m)
        Ethnic.VANUATU -> context.getString(R.string.vanuatu_m)
        Ethnic.VATICAN -> context.getString(R.string.vatican_m)
        Ethnic.VENEZUELA -> context.getString(R.string.venezuelan_m)
        Ethnic.VIETNAM -> context.getString(R.string.vietnamese_m)
        Ethnic.YEMEN -> context.getString(R.string.yemen_m)
        Ethnic.ZAMBIA -> context.getString(R.string.zambian_m)
        // This is the last branch of the masculine table. Since both tables are exhaustive,
        // getDemonym returns a string for every value without needing a default.
        Ethnic.ZIMBABWE -> context.getString(R.string.zimbabwean_m)
    }
}

/**
 * Reverses getIsoAlpha3 entry by entry, so each code that function returns maps back to the same
 * value. Matching is exact, case-sensitive string equality with no trimming: "DEU" gives GERMANY,
 * while "deu", " DEU" and "GER" give null. A null code matches no label and also yields null.
 * Because of the else branch, a new Ethnic constant compiles without an entry here, and its code
 * then comes back as null until one is added. If a code label were repeated, only the first
 * matching branch would ever be taken.
 */
fun fromIsoAlpha3(code: String?): Ethnic? = when (code) {
    "AFG" -> Ethnic.AFGHANISTAN
    "ALB" -> Ethnic.ALBANIA
    "DZA" -> Ethnic.ALGERIA
    "AND" -> Ethnic.ANDORRA
    "AGO" -> Ethnic.ANGOLA
    "ATG" -> Ethnic.ANTIGUA_AND_BARBUDA
    "ARG" -> Ethnic.ARGENTINA
    "ARM" -> Ethnic.ARMENIA
    "AUS" -> Ethnic.AUSTRALIA
    "AUT" -> Ethnic.AUSTRIA
    "AZE" -> Ethnic.AZERBAIJAN
    "BHS" -> Ethnic.BAHAMAS
    "BHR" -> Ethnic.BAHRAIN
    "BGD" -> Ethnic.BANGLADESH
    "BRB" -> Ethnic.BARBADOS
    "BLR" -> Ethnic.BELARUS
    "BEL" -> Ethnic.BELGIUM
    "BLZ" -> Ethnic.BELIZE
    "BEN" -> Ethnic.BENIN
    "BTN" -> Ethnic.BHUTAN
    "BOL" -> Ethnic.BOLIVIA
    "BIH" -> Ethnic.BOSNIA_AND_HERZEGOVINA
    "BWA" -> Ethnic.BOTSWANA
    "BRA" -> Ethnic.BRAZIL
    "BRN" -> Ethnic.BRUNEI
    "BGR" -> Ethnic.BULGARIA
    "BFA" -> Ethnic.BURKINA_FASO
    "BDI" -> Ethnic.BURUNDI
    "CIV" -> Ethnic.COTE_D_IVOIRE
    "CPV" -> Ethnic.CABO_VERDE
    "KHM" -> Ethnic.CAMBODIA
    "CMR" -> Ethnic.CAMEROON
    "CAN" -> Ethnic.CANADA
    "CAF" -> Ethnic.CENTRAL_AFRICAN_REPUBLIC
    "TCD" -> Ethnic.CHAD
    "CHL" -> Ethnic.CHILE
    "CHN" -> Ethnic.CHINA
    "COL" -> Ethnic.COLOMBIA
    "COM" -> Ethnic.COMOROS
    "COG" -> Ethnic.CONGO
    "CRI" -> Ethnic.COSTA_RICA
    "HRV" -> Ethnic.CROATIA
    "CUB" -> Ethnic.CUBA
    "CYP" -> Ethnic.CYPRUS
    "CZE" -> Ethnic.CZECHIA
    "COD" -> Ethnic.DEMOCRATIC_REPUBLIC_OF_THE_CONGO
    "DNK" -> Ethnic.DENMARK
    "DJI" -> Ethnic.DJIBOUTI
    "DMA" -> Ethnic.DOMINICA
    "DOM" -> Ethnic.DOMINICAN_REPUBLIC
    "ECU" -> Ethnic.ECUADOR
    "EGY" -> Ethnic.EGYPT
    "SLV" -> Ethnic.EL_SALVADOR
    "GNQ" -> Ethnic.EQUATORIAL_GUINEA
    "ERI" -> Ethnic.ERITREA
    "EST" -> Ethnic.ESTONIA
    "SWZ" -> Ethnic.ESWATINI
    "ETH" -> Ethnic.ETHIOPIA
    "FJI" -> Ethnic.FIJI
    "FIN" -> Ethnic.FINLAND
    "FRA" -> Ethnic.FRANCE
    "GAB" -> Ethnic.GABON
    "GMB" -> Ethnic.GAMBIA
    "GEO" -> Ethnic.GEORGIA
    "DEU" -> Ethnic.GERMANY
    "GHA" -> Ethnic.GHANA
    "GRC" -> Ethnic.GREECE
    "GRD" -> Ethnic.GRENADA
    "GTM" -> Ethnic.GUATEMALA
    "GIN" -> Ethnic.GUINEA
    "GNB" -> Ethnic.GUINEA_BISSAU
    "GUY" -> Ethnic.GUYANA
    "HTI" -> Ethnic.HAITI
    "HND" -> Ethnic.HONDURAS
    "HUN" -> Ethnic.HUNGARY
    "ISL" -> Ethnic.ICELAND
    "IND" -> Ethnic.INDIA
    "IDN" -> Ethnic.INDONESIA
    "IRN" -> Ethnic.IRAN
    "IRQ" -> Ethnic.IRAQ
    "IRL" -> Ethnic.IRELAND
    "ISR" -> Ethnic.ISRAEL
    "ITA" -> Ethnic.ITALY
    "JAM" -> Ethnic.JAMAICA
    "JPN" -> Ethnic.JAPAN
    "JOR" -> Ethnic.JORDAN
    "KAZ" -> Ethnic.KAZAKHSTAN
    "KEN" -> Ethnic.KENYA
    "KIR" -> Ethnic.KIRIBATI
    "KWT" -> Ethnic.KUWAIT
    "KGZ" -> Ethnic.KYRGYZSTAN
    "LAO" -> Ethnic.LAOS
    "LVA" -> Ethnic.LATVIA
    "LBN" -> Ethnic.LEBANON
    "LSO" -> Ethnic.LESOTHO
    "LBR" -> Ethnic.LIBERIA
    "LBY" -> Ethnic.LIBYA
    "LIE" -> Ethnic.LIECHTENSTEIN
    "LTU" -> Ethnic.LITHUANIA
    "LUX" -> Ethnic.LUXEMBOURG
    "MDG" -> Ethnic.MADAGASCAR
    "MWI" -> Ethnic.MALAWI
    "MYS" -> Ethnic.MALAYSIA
    "MDV" -> Ethnic.MALDIVES
    "MLI" -> Ethnic.MALI
    "MLT" -> Ethnic.MALTA
    "MHL" -> Ethnic.MARSHALL_ISLANDS
    "MRT" -> Ethnic.MAURITANIA
    "MUS" -> Ethnic.MAURITIUS
    "MEX" -> Ethnic.MEXICO
    "FSM" -> Ethnic.MICRONESIA
    "MDA" -> Ethnic.MOLDOVA
    "MCO" -> Ethnic.MONACO
    "MNG" -> Ethnic.MONGOLIA
    "MNE" -> Ethnic.MONTENEGRO
    "MAR" -> Ethnic.MOROCCO
    "MOZ" -> Ethnic.MOZAMBIQUE
    "MMR" -> Ethnic.MYANMAR
    "NAM" -> Ethnic.NAMIBIA
    "NRU" -> Ethnic.NAURU
    "NPL" -> Ethnic.NEPAL
    "NLD" -> Ethnic.NETHERLANDS
    "NZL" -> Ethnic.NEW_ZEALAND
    "NIC" -> Ethnic.NICARAGUA
    "NER" -> Ethnic.NIGER
    "NGA" -> Ethnic.NIGERIA
    "PRK" -> Ethnic.NORTH_KOREA
    "MKD" -> Ethnic.NORTH_MACEDONIA
    "NOR" -> Ethnic.NORWAY
    "OMN" -> Ethnic.OMAN
    "PAK" -> Ethnic.PAKISTAN
    "PLW" -> Ethnic.PALAU
    "PSE" -> Ethnic.PALESTINE_STATE
    "PAN" -> Ethnic.PANAMA
    "PNG" -> Ethnic.PAPUA_NEW_GUINEA
    "PRY" -> Ethnic.PARAGUAY
    "PER" -> Ethnic.PERU
    "PHL" -> Ethnic.PHILIPPINES
    "POL" -> Ethnic.POLAND
    "PRT" -> Ethnic.PORTUGAL
    "QAT" -> Ethnic.QATAR
    "ROU" -> Ethnic.ROMANIA
    "RUS" -> Ethnic.RUSSIA
    "RWA" -> Ethnic.RWANDA
    "KNA" -> Ethnic.SAINT_KITTS_AND_NEVIS
    "LCA" -> Ethnic.SAINT_LUCIA
    "VCT" -> Ethnic.SAINT_VINCENT_AND_THE_GRENADINES
    "WSM" -> Ethnic.SAMOA
    "SMR" -> Ethnic.SAN_MARINO
    "STP" -> Ethnic.SAO_TOME_AND_PRINCIPE
    "SAU" -> Ethnic.SAUDI_ARABIA
    "SEN" -> Ethnic.SENEGAL
    "SRB" -> Ethnic.SERBIA
    "SYC" -> Ethnic.SEYCHELLES
    "SLE" -> Ethnic.SIERRA_LEONE
    "SGP" -> Ethnic.SINGAPORE
    "SVK" -> Ethnic.SLOVAKIA
    "SVN" -> Ethnic.SLOVENIA
    "SLB" -> Ethnic.SOLOMON_ISLANDS
    "SOM" -> Ethnic.SOMALIA
    "ZAF" -> Ethnic.SOUTH_AFRICA
    "KOR" -> Ethnic.SOUTH_KOREA
    "SSD" -> Ethnic.SOUTH_SUDAN
    "ESP" -> Ethnic.SPAIN
    "LKA" -> Ethnic.SRI_LANKA
    "SDN" -> Ethnic.SUDAN
    "SUR" -> Ethnic.SURINAME
    "SWE" -> Ethnic.SWEDEN
    "CHE" -> Ethnic.SWITZERLAND
    "SYR" -> Ethnic.SYRIA
    "TJK" -> Ethnic.TAJIKISTAN
    "TZA" -> Ethnic.TANZANIA
    "THA" -> Ethnic.THAILAND
    "TLS" -> Ethnic.TIMOR_LESTE
    "TGO" -> Ethnic.TOGO
    "TON" -> Ethnic.TONGA
    "TTO" -> Ethnic.TRINIDAD_AND_TOBAGO
    "TUN" -> Ethnic.TUNISIA
    "TUR" -> Ethnic.TURKEY
    "TKM" -> Ethnic.TURKMENISTAN
    "TUV" -> Ethnic.TUVALU
    "UGA" -> Ethnic.UGANDA
    "UKR" -> Ethnic.UKRAINE
    "ARE" -> Ethnic.UNITED_ARAB_EMIRATES
    "GBR" -> Ethnic.UNITED_KINGDOM
    "USA" -> Ethnic.UNITED_STATES_OF_AMERICA
    "URY" -> Ethnic.URUGUAY
    "UZB" -> Ethnic.UZBEKISTAN
    "VUT" -> Ethnic.VANUATU
    "VAT" -> Ethnic.VATICAN
    "VEN" -> Ethnic.VENEZUELA
    "VNM" -> Ethnic.VIETNAM
    "YEM" -> Ethnic.YEMEN
    "ZMB" -> Ethnic.ZAMBIA
    "ZWE" -> Ethnic.ZIMBABWE
    else -> null
}
