/*
 * Maps each country to a constant that screens pass around and parcel by name. The instance method
 * getIsoAlpha3 and the companion's lookups all delegate to top-level functions in app.country, and
 * several companion names give the same result. The companion also exposes every constant a second
 * time under its alpha-3 code. A parcel holds only the constant's name, so renaming a constant
 * changes what is written and read, while reordering the entries leaves parcels unaffected.
 */
package com.sylalor.social.app.valrolix.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.country.EthnicCreator

/**
 * A user's ethnic origin, one constant per country. The ISO 3166-1 alpha-3 codes the backend
 * sends, the flags and the gendered demonyms live in app.country.EthnicUtils; the companion and
 * getIsoAlpha3 reach them under the names the screens use.
 */
enum class Ethnic : Parcelable {
    /**
     * Declaration order sets each constant's ordinal and the order of entries and values().
     * Nothing in this enum relies on that order, because parcels carry the name.
     */
    AFGHANISTAN,
    ALBANIA,
    ALGERIA,
    ANDORRA,
    ANGOLA,
    ANTIGUA_AND_BARBUDA,
    ARGENTINA,
    ARMENIA,
    AUSTRALIA,
    AUSTRIA,
    AZERBAIJAN,
    BAHAMAS,
    BAHRAIN,
    BANGLADESH,
    BARBADOS,
    BELARUS,
    BELGIUM,
    BELIZE,
    BENIN,
    BHUTAN,
    BOLIVIA,
    BOSNIA_AND_HERZEGOVINA,
    BOTSWANA,
    BRAZIL,
    BRUNEI,
    BULGARIA,
    BURKINA_FASO,
    BURUNDI,
    /**
     * Sits before CABO_VERDE, so the entries are not strictly alphabetical by constant name; code
     * that iterates values() meets it in this position.
     */
    COTE_D_IVOIRE,
    CABO_VERDE,
    CAMBODIA,
    CAMEROON,
    CANADA,
    CENTRAL_AFRICAN_REPUBLIC,
    CHAD,
    CHILE,
    CHINA,
    COLOMBIA,
    COMOROS,
    CONGO,
    COSTA_RICA,
    CROATIA,
    CUBA,
    CYPRUS,
    CZECHIA,
    DEMOCRATIC_REPUBLIC_OF_THE_CONGO,
    DENMARK,
    DJIBOUTI,
    DOMINICA,
    DOMINICAN_REPUBLIC,
    ECUADOR,
    EGYPT,
    EL_SALVADOR,
    EQUATORIAL_GUINEA,
    ERITREA,
    ESTONIA,
    ESWATINI,
    ETHIOPIA,
    FIJI,
    FINLAND,
    FRANCE,
    GABON,
    GAMBIA,
    GEORGIA,
    GERMANY,
    GHANA,
    GREECE,
    GRENADA,
    GUATEMALA,
    GUINEA,
    GUINEA_BISSAU,
    GUYANA,
    HAITI,
    HONDURAS,
    HUNGARY,
    ICELAND,
    INDIA,
    INDONESIA,
    IRAN,
    IRAQ,
    IRELAND,
    ISRAEL,
    ITALY,
    JAMAICA,
    JAPAN,
    JORDAN,
    KAZAKHSTAN,
    KENYA,
    KIRIBATI,
    KUWAIT,
    KYRGYZSTAN,
    LAOS,
    LATVIA,
    LEBANON,
    LESOTHO,
    LIBERIA,
    LIBYA,
    LIECHTENSTEIN,
    LITHUANIA,
    LUXEMBOURG,
    MADAGASCAR,
    MALAWI,
    MALAYSIA,
    MALDIVES,
    MALI,
    MALTA,
    MARSHALL_ISLANDS,
    MAURITANIA,
    MAURITIUS,
    MEXICO,
    MICRONESIA,
    MOLDOVA,
    MONACO,
    MONGOLIA,
    MONTENEGRO,
    MOROCCO,
    MOZAMBIQUE,
    MYANMAR,
    NAMIBIA,
    NAURU,
    NEPAL,
    NETHERLANDS,
    NEW_ZEALAND,
    NICARAGUA,
    NIGER,
    NIGERIA,
    NORTH_KOREA,
    NORTH_MACEDONIA,
    NORWAY,
    OMAN,
    PAKISTAN,
    PALAU,
    PALESTINE_STATE,
    PANAMA,
    PAPUA_NEW_GUINEA,
    PARAGUAY,
    PERU,
    PHILIPPINES,
    POLAND,
    PORTUGAL,
    QATAR,
    ROMANIA,
    RUSSIA,
    RWANDA,
    SAINT_KITTS_AND_NEVIS,
    SAINT_LUCIA,
    SAINT_VINCENT_AND_THE_GRENADINES,
    SAMOA,
    SAN_MARINO,
    SAO_TOME_AND_PRINCIPE,
    SAUDI_ARABIA,
    SENEGAL,
    SERBIA,
    SEYCHELLES,
    SIERRA_LEONE,
    SINGAPORE,
    SLOVAKIA,
    SLOVENIA,
    SOLOMON_ISLANDS,
    SOMALIA,
    SOUTH_AFRICA,
    SOUTH_KOREA,
    SOUTH_SUDAN,
    SPAIN,
    SRI_LANKA,
    SUDAN,
    SURINAME,
    SWEDEN,
    SWITZERLAND,
    SYRIA,
    TAJIKISTAN,
    TANZANIA,
    THAILAND,
    TIMOR_LESTE,
    TOGO,
    TONGA,
    TRINIDAD_AND_TOBAGO,
    TUNISIA,
    TURKEY,
    TURKMENISTAN,
    TUVALU,
    UGANDA,
    UKRAINE,
    UNITED_ARAB_EMIRATES,
    UNITED_KINGDOM,
    UNITED_STATES_OF_AMERICA,
    URUGUAY,
    UZBEKISTAN,
    VANUATU,
    VATICAN,
    VENEZUELA,
    VIETNAM,
    YEMEN,
    ZAMBIA,
    /**
     * The semicolon closes the entry list; the members after it belong to every constant.
     */
    ZIMBABWE;

    /**
     * Instance form of the alpha-3 lookup, delegated to app.country.getIsoAlpha3 with this
     * constant. The companion's fromIsoAlpha3 goes the other way, from a code that may be null to
     * a constant that may be null.
     */
    fun getIsoAlpha3(): String = app.country.getIsoAlpha3(this)

    /**
     * Returns 0 because writeToParcel writes only a string and no file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries the constant's name; EthnicCreator reads it back with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // flags is ignored: the same name is written whether or not the parcel carries a return
        // value.
        out.writeString(name)
    }

    /**
     * Named a, so Java reaches it as Ethnic.a.
     */
    companion object a {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = EthnicCreator()

        /**
         * The nullable result type lets app.country.fromIsoAlpha3 report that no constant matches,
         * so callers must handle null as well as a null code.
         */
        fun fromIsoAlpha3(code: String?): Ethnic? = app.country.fromIsoAlpha3(code)

        /**
         * Returns the Int that app.country.getFlagResource gives for the constant; getIcon below
         * is the same call under another name.
         */
        fun getFlagResource(ethnic: Ethnic): Int = app.country.getFlagResource(ethnic)

        fun getIcon(ethnic: Ethnic): Int = app.country.getFlagResource(ethnic)

        /**
         * gender is passed through unchanged, null included. getDisplayName and getLocalizedName
         * below make the identical call, so all three give the same string for the same arguments.
         */
        fun getDemonym(context: Context, ethnic: Ethnic, gender: String?): String =
            app.country.getDemonym(context, ethnic, gender)

        fun getDisplayName(context: Context, ethnic: Ethnic, gender: String?): String =
            app.country.getDemonym(context, ethnic, gender)

        fun getLocalizedName(context: Context, ethnic: Ethnic, gender: String?): String =
            app.country.getDemonym(context, ethnic, gender)

        // The same constants under their alpha-3 codes, as the travel dialog names them.
        val AFG = AFGHANISTAN
        val ALB = ALBANIA
        /**
         * The alias follows the ISO alpha-3 code, not the initials of the English name: ALGERIA is
         * DZA here, and GERMANY is DEU further down.
         */
        val DZA = ALGERIA
        val AND = ANDORRA
        val AGO = ANGOLA
        val ATG = ANTIGUA_AND_BARBUDA
        val ARG = ARGENTINA
        val ARM = ARMENIA
        val AUS = AUSTRALIA
        val AUT = AUSTRIA
        val AZE = AZERBAIJAN
        val BHS = BAHAMAS
        val BHR = BAHRAIN
        val BGD = BANGLADESH
        val BRB = BARBADOS
        val BLR = BELARUS
        val BEL = BELGIUM
        val BLZ = BELIZE
        val BEN = BENIN
        val BTN = BHUTAN
        val BOL = BOLIVIA
        val BIH = BOSNIA_AND_HERZEGOVINA
        val BWA = BOTSWANA
        val BRA = BRAZIL
        val BRN = BRUNEI
        val BGR = BULGARIA
        val BFA = BURKINA_FASO
        val BDI = BURUNDI
        /**
         * Aliases follow the entries' order, so CIV sits between BDI and CPV, just as
         * COTE_D_IVOIRE sits between BURUNDI and CABO_VERDE.
         */
        val CIV = COTE_D_IVOIRE
        val CPV = CABO_VERDE
        val KHM = CAMBODIA
        val CMR = CAMEROON
        val CAN = CANADA
        val CAF = CENTRAL_AFRICAN_REPUBLIC
        val TCD = CHAD
        val CHL = CHILE
        val CHN = CHINA
        val COL = COLOMBIA
        val COM = COMOROS
        val COG = CONGO
        val CRI = COSTA_RICA
        val HRV = CROATIA
        val CUB = CUBA
        val CYP = CYPRUS
        val CZE = CZECHIA
        val COD = DEMOCRATIC_REPUBLIC_OF_THE_CONGO
        val DNK = DENMARK
        val DJI = DJIBOUTI
        val DMA = DOMINICA
        val DOM = DOMINICAN_REPUBLIC
        val ECU = ECUADOR
        val EGY = EGYPT
        val SLV = EL_SALVADOR
        val GNQ = EQUATORIAL_GUINEA
        val ERI = ERITREA
        val EST = ESTONIA
        val SWZ = ESWATINI
        val ETH = ETHIOPIA
        val FJI = FIJI
        val FIN = FINLAND
        val FRA = FRANCE
        val GAB = GABON
        val GMB = GAMBIA
        val GEO = GEORGIA
        val DEU = GERMANY
        val GHA = GHANA
        val GRC = GREECE
        val GRD = GRENADA
        val GTM = GUATEMALA
        val GIN = GUINEA
        val GNB = GUINEA_BISSAU
        val GUY = GUYANA
        val HTI = HAITI
        val HND = HONDURAS
        val HUN = HUNGARY
        val ISL = ICELAND
        val IND = INDIA
        val IDN = INDONESIA
        val IRN = IRAN
        val IRQ = IRAQ
        val IRL = IRELAND
        val ISR = ISRAEL
        val ITA = ITALY
        val JAM = JAMAICA
        val JPN = JAPAN
        val JOR = JORDAN
        val KAZ = KAZAKHSTAN
        val KEN = KENYA
        val KIR = KIRIBATI
        val KWT = KUWAIT
        val KGZ = KYRGYZSTAN
        val LAO = LAOS
        val LVA = LATVIA
        val LBN = LEBANON
        val LSO = LESOTHO
        val LBR = LIBERIA
        val LBY = LIBYA
        val LIE = LIECHTENSTEIN
        val LTU = LITHUANIA
        val LUX = LUXEMBOURG
        val MDG = MADAGASCAR
        val MWI = MALAWI
        val MYS = MALAYSIA
        val MDV = MALDIVES
        val MLI = MALI
        val MLT = MALTA
        val MHL = MARSHALL_ISLANDS
        val MRT = MAURITANIA
        val MUS = MAURITIUS
        val MEX = MEXICO
        val FSM = MICRONESIA
        val MDA = MOLDOVA
        val MCO = MONACO
        val MNG = MONGOLIA
        val MNE = MONTENEGRO
        val MAR = MOROCCO
        val MOZ = MOZAMBIQUE
        val MMR = MYANMAR
        val NAM = NAMIBIA
        val NRU = NAURU
        val NPL = NEPAL
        val NLD = NETHERLANDS
        val NZL = NEW_ZEALAND
        val NIC = NICARAGUA
        val NER = NIGER
        val NGA = NIGERIA
        val PRK = NORTH_KOREA
        val MKD = NORTH_MACEDONIA
        val NOR = NORWAY
        val OMN = OMAN
        val PAK = PAKISTAN
        val PLW = PALAU
        val PSE = PALESTINE_STATE
        val PAN = PANAMA
        val PNG = PAPUA_NEW_GUINEA
        val PRY = PARAGUAY
        val PER = PERU
        val PHL = PHILIPPINES
        val POL = POLAND
        val PRT = PORTUGAL
        val QAT = QATAR
        val ROU = ROMANIA
        val RUS = RUSSIA
        val RWA = RWANDA
        val KNA = SAINT_KITTS_AND_NEVIS
        val LCA = SAINT_LUCIA
        val VCT = SAINT_VINCENT_AND_THE_GRENADINES
        val WSM = SAMOA
        val SMR = SAN_MARINO
        val STP = SAO_TOME_AND_PRINCIPE
        val SAU = SAUDI_ARABIA
        val SEN = SENEGAL
        val SRB = SERBIA
        val SYC = SEYCHELLES
        val SLE = SIERRA_LEONE
        val SGP = SINGAPORE
        val SVK = SLOVAKIA
        val SVN = SLOVENIA
        val SLB = SOLOMON_ISLANDS
        val SOM = SOMALIA
        val ZAF = SOUTH_AFRICA
        val KOR = SOUTH_KOREA
        val SSD = SOUTH_SUDAN
        val ESP = SPAIN
        val LKA = SRI_LANKA
        val SDN = SUDAN
        val SUR = SURINAME
        val SWE = SWEDEN
        val CHE = SWITZERLAND
        val SYR = SYRIA
        val TJK = TAJIKISTAN
        val TZA = TANZANIA
        val THA = THAILAND
        val TLS = TIMOR_LESTE
        val TGO = TOGO
        val TON = TONGA
        val TTO = TRINIDAD_AND_TOBAGO
        val TUN = TUNISIA
        val TUR = TURKEY
        val TKM = TURKMENISTAN
        val TUV = TUVALU
        val UGA = UGANDA
        val UKR = UKRAINE
        val ARE = UNITED_ARAB_EMIRATES
        val GBR = UNITED_KINGDOM
        val USA = UNITED_STATES_OF_AMERICA
        val URY = URUGUAY
        val UZB = UZBEKISTAN
        val VUT = VANUATU
        val VAT = VATICAN
        val VEN = VENEZUELA
        val VNM = VIETNAM
        val YEM = YEMEN
        val ZMB = ZAMBIA
        /**
         * Last alias. The list runs parallel to the entries with one alias per constant, so a
         * constant added above has no alpha-3 alias until one is written here too.
         */
        val ZWE = ZIMBABWE
    }
}
