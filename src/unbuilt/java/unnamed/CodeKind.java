/*
 * Checks integer codes against a set of accepted values chosen per category. Each CodeKind carries
 * one int selector, and isValidCode switches on it to pick that category's rule. Most rules are
 * short inline lists. Kinds 5 and 6 accept a code when an outside fromCode helper returns
 * non-zero. Kind 26 goes through isKnownProvider, which maps numeric codes to Provider constants.
 * Twenty-eight shared instances, selectors 0 to 27, are built once in the static initializer. The
 * only field is final, so each answer depends only on the selector and the argument, plus the
 * outside helpers for kinds 5, 6 and 26.
 */
package unnamed;

public final class CodeKind {
    /**
     * Shared instances, one per selector from 0 to 27. The number in each name is the value the
     * static initializer passes to the constructor, so KIND_11 answers with the rule under case 11
     * of isValidCode. The fields are declared blank final and are assigned exactly once in the
     * static block at the end of the class; the language requires this before class initialization
     * completes.
     */
    public static final CodeKind KIND_0;
    public static final CodeKind KIND_1;
    public static final CodeKind KIND_2;
    public static final CodeKind KIND_3;
    public static final CodeKind KIND_4;
    public static final CodeKind KIND_5;
    public static final CodeKind KIND_6;
    /**
     * KIND_7 shares its accepted set with KIND_2, KIND_4 and KIND_22: the five values 0 to 4, each
     * compared one at a time.
     */
    public static final CodeKind KIND_7;
    public static final CodeKind KIND_8;
    public static final CodeKind KIND_9;
    public static final CodeKind KIND_10;
    public static final CodeKind KIND_11;
    public static final CodeKind KIND_12;
    public static final CodeKind KIND_13;
    /**
     * KIND_14 accepts 0, 1 and 2, the same three values as KIND_1, KIND_3, KIND_17, KIND_21 and
     * the default branch.
     */
    public static final CodeKind KIND_14;
    public static final CodeKind KIND_15;
    public static final CodeKind KIND_16;
    public static final CodeKind KIND_17;
    public static final CodeKind KIND_18;
    public static final CodeKind KIND_19;
    public static final CodeKind KIND_20;
    public static final CodeKind KIND_21;
    public static final CodeKind KIND_22;
    public static final CodeKind KIND_23;
    public static final CodeKind KIND_24;
    /**
     * KIND_25 accepts 0 to 4 and the single powers of two from 8 to 128. A sum of those values is
     * not accepted unless it happens to be listed itself.
     */
    public static final CodeKind KIND_25;
    /**
     * KIND_26 is the only instance whose check goes through isKnownProvider, so its accepted set
     * is the provider code table rather than a short list.
     */
    public static final CodeKind KIND_26;
    /**
     * There is no case 27 in isValidCode, so this instance always takes the default branch and
     * accepts exactly 0, 1 and 2.
     */
    public static final CodeKind KIND_27;

    /**
     * Selects which validation rule isValidCode applies. It is final and set only in the
     * constructor, so it never changes after construction. Values outside 0 to 26 are not rejected
     * anywhere; they simply fall to the default rule.
     */
    public final int kind;

    /**
     * Performs no range check on the selector, so any int is accepted. For example, new
     * CodeKind(99).isValidCode(2) returns true and isValidCode(3) returns false, because 99 has no
     * case of its own. isValidCode reads nothing but this field, so new CodeKind(11) validates
     * exactly like KIND_11.
     */
    public CodeKind(final int kind) {
        // This is the only assignment to the final field; afterward, every call on the instance
        // sees the same selector.
        this.kind = kind;
    }

    // Whether the code maps to a known Provider constant.
    private final boolean isKnownProvider(final int code) {
        // Declared without an initializer and assigned on every path of the switch, including
        // default. That satisfies the compiler's definite-assignment rule, so the return below can
        // read it. Each case reads one static Provider constant, but the method keeps only whether
        // that constant is non-null, not which one it was.
        final Provider provider;
        // The switch matches code exactly, with one label per value. Java rejects duplicate labels
        // at compile time, so a code can map to at most one constant. Label order does not affect
        // the result: a value is found wherever it appears. That matters because the groups below
        // are not in ascending order; 4369, for example, sits far below 286785535.
        switch (code) {
            // Zero has its own label, so isValidCode(0) on KIND_26 is true whenever the constant
            // read here is non-null. Kind 11 behaves differently and always rejects zero.
            case 0: provider = Provider.PROVIDER_ANY; break;
            // Values 4416 through 4611 form one unbroken run of 196 labels, one per line, down to
            // the end of this group. The neighbours just outside behave differently: 4412 to 4415
            // and 4612 have no label anywhere in the switch, so isKnownProvider returns false for
            // each of them.
            case 4416: provider = Provider.PROVIDER_CENTRAL_EUROPEAN_DATA_AGENCY; break;
            case 4417: provider = Provider.PROVIDER_ANASAT; break;
            case 4418: provider = Provider.PROVIDER_MINED_POSTCODES; break;
            case 4419: provider = Provider.PROVIDER_DMAPAS; break;
            case 4420: provider = Provider.PROVIDER_COMMON_LOCALE_DATA_REPOSITORY; break;
            case 4421: provider = Provider.PROVIDER_CH_SBB; break;
            case 4422: provider = Provider.PROVIDER_SKENERGY; break;
            case 4423: provider = Provider.PROVIDER_GBRMPA; break;
            case 4424: provider = Provider.PROVIDER_KOREA_POST; break;
            case 4425: provider = Provider.PROVIDER_CN_AUTONAVI; break;
            case 4426: provider = Provider.PROVIDER_MINED_POI; break;
            case 4427: provider = Provider.PROVIDER_ML_INFOMAP; break;
            case 4428: provider = Provider.PROVIDER_SNOOPER; break;
            case 4429: provider = Provider.PROVIDER_GEOSISTEMAS; break;
            case 4430: provider = Provider.PROVIDER_AFRIGIS; break;
            case 4431: provider = Provider.PROVIDER_TRANSNAVICOM; break;
            case 4432: provider = Provider.PROVIDER_EASYCONNECT; break;
            case 4433: provider = Provider.PROVIDER_LANTMATERIET; break;
            case 4434: provider = Provider.PROVIDER_LOGICA; break;
            case 4435: provider = Provider.PROVIDER_MAPKING; break;
            case 4436: provider = Provider.PROVIDER_DIANPING; break;
            case 4437: provider = Provider.PROVIDER_GEONAV; break;
            case 4438: provider = Provider.PROVIDER_HEIBONSHA; break;
            case 4439: provider = Provider.PROVIDER_DEUTSCHE_TELEKOM; break;
            case 4440: provider = Provider.PROVIDER_LINGUISTIC_DATA_CONSORTIUM; break;
            case 4441: provider = Provider.PROVIDER_ACXIOM; break;
            case 4442: provider = Provider.PROVIDER_DUN_AND_BRADSTREET; break;
            case 4443: provider = Provider.PROVIDER_FEDERAL_AVIATION_ADMINISTRATION; break;
            case 4444: provider = Provider.PROVIDER_INFOUSA; break;
            case 4445: provider = Provider.PROVIDER_THOMSON_LOCAL; break;
            case 4446: provider = Provider.PROVIDER_TELEFONICA_PUBLICIDAD_E_INFORMACION; break;
            case 4447: provider = Provider.PROVIDER_WIKIPEDIA; break;
            case 4448: provider = Provider.PROVIDER_INFOBEL; break;
            case 4449: provider = Provider.PROVIDER_MX_GOVERNMENT; break;
            case 4450: provider = Provider.PROVIDER_TELEGATE; break;
            case 4451: provider = Provider.PROVIDER_TELELISTAS; break;
            case 4452: provider = Provider.PROVIDER_MAPCITY; break;
            case 4453: provider = Provider.PROVIDER_EXPLAINER_DC; break;
            case 4454: provider = Provider.PROVIDER_DAIKEI; break;
            case 4455: provider = Provider.PROVIDER_NL_CHAMBER_OF_COMMERCE; break;
            case 4456: provider = Provider.PROVIDER_KOREA_INFO_SERVICE; break;
            case 4457: provider = Provider.PROVIDER_WIKITRAVEL; break;
            case 4458: provider = Provider.PROVIDER_FLICKR; break;
            case 4459: provider = Provider.PROVIDER_DIANCO; break;
            case 4460: provider = Provider.PROVIDER_VOLT_DELTA; break;
            case 4461: provider = Provider.PROVIDER_SG_GOVERNMENT; break;
            case 4462: provider = Provider.PROVIDER_MAPBAR; break;
            case 4463: provider = Provider.PROVIDER_LONGTU; break;
            case 4464: provider = Provider.PROVIDER_SA_GOVERNMENT; break;
            case 4465: provider = Provider.PROVIDER_PEAKLIST; break;
            case 4466: provider = Provider.PROVIDER_LOCAL_BUSINESS_CENTER; break;
            case 4467: provider = Provider.PROVIDER_LOCAL_FEED_XML; break;
            case 4468: provider = Provider.PROVIDER_WEB; break;
            case 4469: provider = Provider.PROVIDER_RAILS_TO_TRAILS; break;
            case 4470: provider = Provider.PROVIDER_INDIACOM; break;
            // The run continues one value per line. Removing any line here would make that single
            // code reach default, and kind 26 would start rejecting it.
            case 4471: provider = Provider.PROVIDER_INFOMEDIA; break;
            case 4472: provider = Provider.PROVIDER_PICASA; break;
            case 4473: provider = Provider.PROVIDER_AT_GOVERNMENT; break;
            case 4474: provider = Provider.PROVIDER_NO_GOVERNMENT; break;
            case 4475: provider = Provider.PROVIDER_CH_GOVERNMENT; break;
            case 4476: provider = Provider.PROVIDER_NAVIT; break;
            case 4477: provider = Provider.PROVIDER_GEOSEARCH; break;
            case 4478: provider = Provider.PROVIDER_DE_GOVERNMENT; break;
            case 4479: provider = Provider.PROVIDER_SCHOBER_GROUP; break;
            case 4480: provider = Provider.PROVIDER_MIREO; break;
            case 4481: provider = Provider.PROVIDER_PUBLIC_MUNICIPALITY; break;
            case 4482: provider = Provider.PROVIDER_MAPCUBE; break;
            case 4483: provider = Provider.PROVIDER_3D_REALITYMAPS; break;
            case 4484: provider = Provider.PROVIDER_DEUTSCHES_ZENTRUM_FUR_LUFT_UND_RAUMFAHRT; break;
            case 4485: provider = Provider.PROVIDER_3D_CITIES_SOCIEDADE_ANONIMA; break;
            case 4486: provider = Provider.PROVIDER_DISNEY; break;
            case 4487: provider = Provider.PROVIDER_CYBERCITY; break;
            case 4488: provider = Provider.PROVIDER_PRECISION_LIGHTWORKS_MODELWORKS; break;
            case 4489: provider = Provider.PROVIDER_VIRTUAL_HUNGARY_LIMITED; break;
            case 4490: provider = Provider.PROVIDER_VIRTUEL_CITY; break;
            case 4491: provider = Provider.PROVIDER_SCREAMPOINT_INTERNATIONAL; break;
            case 4492: provider = Provider.PROVIDER_AGENTSCHAP_VOOR_GEOGRAFISCHE_INFORMATIE_VLAANDEREN; break;
            case 4493: provider = Provider.PROVIDER_FR_GOVERNMENT; break;
            case 4494: provider = Provider.PROVIDER_DIADIEM; break;
            case 4495: provider = Provider.PROVIDER_THE_WEATHER_CHANNEL; break;
            case 4496: provider = Provider.PROVIDER_COWI; break;
            case 4497: provider = Provider.PROVIDER_FALKPLAN_ANDES; break;
            case 4498: provider = Provider.PROVIDER_NL_GOVERNMENT; break;
            case 4499: provider = Provider.PROVIDER_DIGITAL_MAP_PRODUCTS; break;
            case 4500: provider = Provider.PROVIDER_SILICE_DIGITAL; break;
            case 4501: provider = Provider.PROVIDER_TYDAC; break;
            case 4502: provider = Provider.PROVIDER_ALBRECHT_GOLF; break;
            case 4503: provider = Provider.PROVIDER_HEALTH_CH; break;
            case 4504: provider = Provider.PROVIDER_VISITDENMARK; break;
            case 4505: provider = Provider.PROVIDER_FLYHERE; break;
            case 4506: provider = Provider.PROVIDER_DIGITAL_DATA_SERVICES; break;
            case 4507: provider = Provider.PROVIDER_MECOMO; break;
            case 4508: provider = Provider.PROVIDER_ZA_GOVERNMENT; break;
            case 4509: provider = Provider.PROVIDER_SENSIS; break;
            case 4510: provider = Provider.PROVIDER_JJCONNECT; break;
            case 4511: provider = Provider.PROVIDER_OPPLYSNINGEN; break;
            case 4512: provider = Provider.PROVIDER_TELLUS; break;
            case 4513: provider = Provider.PROVIDER_IQONIA; break;
            case 4514: provider = Provider.PROVIDER_BE_GOVERNMENT; break;
            case 4515: provider = Provider.PROVIDER_YELLOWMAP_AG; break;
            case 4516: provider = Provider.PROVIDER_STIFTUNG_GESUNDHEIT; break;
            case 4517: provider = Provider.PROVIDER_GIATA; break;
            case 4518: provider = Provider.PROVIDER_SANPARKS; break;
            case 4519: provider = Provider.PROVIDER_CENTRE_DINFORMATIQUE_POUR_LA_REGION_BRUXELLOISE; break;
            case 4520: provider = Provider.PROVIDER_INFOPORTUGAL; break;
            // Still inside the 4416 to 4611 run. To find where a code in this range is handled,
            // subtract 4416 from it and count that many lines down from the start of the run.
            case 4521: provider = Provider.PROVIDER_NEGOCIOS_DE_TELECOMUNICACOES_E_SISTEMAS_DE_INFORMACAO; break;
            case 4522: provider = Provider.PROVIDER_COLLINS_BARTHOLOMEW; break;
            case 4523: provider = Provider.PROVIDER_PROTECT_PLANET_OCEAN; break;
            case 4524: provider = Provider.PROVIDER_KARTTAKESKUS; break;
            case 4525: provider = Provider.PROVIDER_FI_GOVERNMENT; break;
            case 4526: provider = Provider.PROVIDER_GB_GOVERNMENT; break;
            case 4527: provider = Provider.PROVIDER_EPSILON; break;
            case 4528: provider = Provider.PROVIDER_PARTNER_FRONT_END; break;
            case 4529: provider = Provider.PROVIDER_CARTESIA; break;
            case 4530: provider = Provider.PROVIDER_SE_GOVERNMENT; break;
            case 4531: provider = Provider.PROVIDER_IE_GOVERNMENT; break;
            case 4532: provider = Provider.PROVIDER_LU_GOVERNMENT; break;
            case 4533: provider = Provider.PROVIDER_MAPFLOW; break;
            case 4534: provider = Provider.PROVIDER_TKARTOR; break;
            case 4535: provider = Provider.PROVIDER_JUMPSTART; break;
            case 4536: provider = Provider.PROVIDER_EPTISA; break;
            case 4537: provider = Provider.PROVIDER_MC_GOVERNMENT; break;
            case 4538: provider = Provider.PROVIDER_MONOLIT; break;
            case 4539: provider = Provider.PROVIDER_ENVIRONMENTAL_SYSTEMS_RESEARCH_INSTITUTE; break;
            case 4540: provider = Provider.PROVIDER_MODIS; break;
            case 4541: provider = Provider.PROVIDER_GEOX; break;
            case 4542: provider = Provider.PROVIDER_GEODIRECTORY; break;
            case 4543: provider = Provider.PROVIDER_GEOPLAN; break;
            case 4544: provider = Provider.PROVIDER_INFODIREKT; break;
            case 4545: provider = Provider.PROVIDER_GEOGLOBAL; break;
            case 4546: provider = Provider.PROVIDER_DEUTSCHE_POST; break;
            case 4547: provider = Provider.PROVIDER_TRACASA; break;
            case 4548: provider = Provider.PROVIDER_CORREOS; break;
            case 4549: provider = Provider.PROVIDER_ES_GOVERNMENT; break;
            case 4550: provider = Provider.PROVIDER_EDIMAP; break;
            case 4551: provider = Provider.PROVIDER_VERIZON; break;
            case 4552: provider = Provider.PROVIDER_NATIONAL_GEOGRAPHIC_MAPS; break;
            case 4553: provider = Provider.PROVIDER_PROMAPS; break;
            case 4554: provider = Provider.PROVIDER_CONSODATA; break;
            case 4555: provider = Provider.PROVIDER_DE_AGOSTINI; break;
            case 4556: provider = Provider.PROVIDER_FEDERPARCHI; break;
            case 4557: provider = Provider.PROVIDER_NAVIGO; break;
            case 4558: provider = Provider.PROVIDER_ITALIAMAPPE; break;
            case 4559: provider = Provider.PROVIDER_CZECOT; break;
            case 4560: provider = Provider.PROVIDER_NATURAL_EARTH; break;
            case 4561: provider = Provider.PROVIDER_REGIO; break;
            case 4562: provider = Provider.PROVIDER_SHIPWRECK_CENTRAL; break;
            case 4563: provider = Provider.PROVIDER_RUTGERS_STATE_UNIVERSITY; break;
            case 4564: provider = Provider.PROVIDER_TWINICE; break;
            case 4565: provider = Provider.PROVIDER_NORTHERN_IRELAND_TOURIST_BOARD; break;
            case 4566: provider = Provider.PROVIDER_INFOGROUP; break;
            case 4567: provider = Provider.PROVIDER_TNET; break;
            case 4568: provider = Provider.PROVIDER_CTT_CORREIOS_DE_PORTUGAL; break;
            case 4569: provider = Provider.PROVIDER_EUROPARC; break;
            case 4570: provider = Provider.PROVIDER_IUPPITER; break;
            case 4571: provider = Provider.PROVIDER_MICHAEL_BAUER_INTERNATIONAL; break;
            case 4572: provider = Provider.PROVIDER_LEPTON; break;
            case 4573: provider = Provider.PROVIDER_MAPPOINT; break;
            case 4574: provider = Provider.PROVIDER_GEODATA; break;
            case 4575: provider = Provider.PROVIDER_RU_GOVERNMENT; break;
            case 4576: provider = Provider.PROVIDER_BR_GOVERNMENT; break;
            case 4577: provider = Provider.PROVIDER_AZAVEA; break;
            case 4578: provider = Provider.PROVIDER_NORTHSTAR; break;
            case 4579: provider = Provider.PROVIDER_COMMEDI; break;
            case 4580: provider = Provider.PROVIDER_NEXUS_GEOGRAFICS; break;
            case 4581: provider = Provider.PROVIDER_INFOERA; break;
            case 4582: provider = Provider.PROVIDER_AD_GOVERNMENT; break;
            case 4583: provider = Provider.PROVIDER_MAXXIMA; break;
            case 4584: provider = Provider.PROVIDER_SI_GOVERNMENT; break;
            case 4585: provider = Provider.PROVIDER_TRANSPORT_HI_TECH_CONSULTANTS; break;
            case 4586: provider = Provider.PROVIDER_L1_TECHNOLOGIES; break;
            case 4587: provider = Provider.PROVIDER_TELEMEDIA; break;
            case 4588: provider = Provider.PROVIDER_CDCOM_PROGOROD; break;
            case 4589: provider = Provider.PROVIDER_MIT_CITYGUIDE; break;
            case 4590: provider = Provider.PROVIDER_SUNCART; break;
            case 4591: provider = Provider.PROVIDER_MICROMAPPER; break;
            case 4592: provider = Provider.PROVIDER_RICHI; break;
            case 4593: provider = Provider.PROVIDER_FORUM44; break;
            case 4594: provider = Provider.PROVIDER_SEAT; break;
            case 4595: provider = Provider.PROVIDER_VALASSIS; break;
            case 4596: provider = Provider.PROVIDER_NAVICOM; break;
            case 4597: provider = Provider.PROVIDER_COLTRACK; break;
            case 4598: provider = Provider.PROVIDER_PSMA_AUSTRALIA; break;
            case 4599: provider = Provider.PROVIDER_PT_DUTA_ASTAKONA_GIRINDA; break;
            case 4600: provider = Provider.PROVIDER_CA_GOVERNMENT; break;
            case 4601: provider = Provider.PROVIDER_TOCTOC; break;
            case 4602: provider = Provider.PROVIDER_RMSI; break;
            case 4603: provider = Provider.PROVIDER_TRUE_TECHNOLOGY; break;
            case 4604: provider = Provider.PROVIDER_INCREMENT_P_CORPORATION; break;
            case 4605: provider = Provider.PROVIDER_GOJAVAS; break;
            case 4606: provider = Provider.PROVIDER_GEOINFORMATION_GROUP; break;
            case 4607: provider = Provider.PROVIDER_CYBERSOFT; break;
            case 4608: provider = Provider.PROVIDER_TSENTR_EFFEKTIVNYKH_TEKHNOLOGIY; break;
            case 4609: provider = Provider.PROVIDER_EE_GOVERNMENT; break;
            case 4610: provider = Provider.PROVIDER_GASBUDDY; break;
            case 4611: provider = Provider.PROVIDER_DK_GOVERNMENT; break;
            // The values now jump from 4611 to 71105, and the labels stop forming one run. This
            // group holds single values and short runs such as 72481 to 72482. A code between the
            // listed ones, such as 71106, has no label and ends at default with false.
            case 71105: provider = Provider.PROVIDER_INFOUSA_NIXIE; break;
            case 71377: provider = Provider.PROVIDER_SG_LAND_TRANSPORT_AUTHORITY; break;
            case 71425: provider = Provider.PROVIDER_SA_SAUDI_POST; break;
            case 72129: provider = Provider.PROVIDER_ZA_RURAL_DEVELOPMENT_LAND_REFORM; break;
            case 72481: provider = Provider.PROVIDER_SE_TRAFIKVERKET; break;
            case 72482: provider = Provider.PROVIDER_SE_NATURVARDSVERKET; break;
            case 72497: provider = Provider.PROVIDER_IE_ORDNANCE_SURVEY_IRELAND; break;
            case 72513: provider = Provider.PROVIDER_LU_P_AND_T_LUXEMBOURG; break;
            case 72514: provider = Provider.PROVIDER_LU_ADMINISTRATION_DU_CADASTRE_ET_DE_LA_TOPOGRAPHIE; break;
            case 72515: provider = Provider.PROVIDER_LU_NATIONAL_TOURIST_OFFICE; break;
            case 72593: provider = Provider.PROVIDER_MC_PRINCIPAUTE_DE_MONACO; break;
            case 72785: provider = Provider.PROVIDER_ES_CENTRO_NACIONAL_DE_INFORMACION_GEOGRAFICA; break;
            // Pairs and triples like 73217 to 73222 are consecutive only within themselves. 73216
            // and 73223 have no label, so both return false.
            case 73201: provider = Provider.PROVIDER_RU_FNS_KLADR; break;
            case 73217: provider = Provider.PROVIDER_BR_INSTITUTO_BRASILEIRO_DO_MEIO_AMBIENTE_E_DOS_RECURSOS_NATURAIS_RENOVAVEIS; break;
            case 73218: provider = Provider.PROVIDER_BR_MINISTERIO_DO_MEIO_AMBIENTE; break;
            case 73219: provider = Provider.PROVIDER_BR_AGENCIA_NACIONAL_DE_AGUAS; break;
            case 73220: provider = Provider.PROVIDER_BR_INSTITUTO_BRASILEIRO_DE_GEOGRAFIA_E_ESTATISTICA; break;
            case 73221: provider = Provider.PROVIDER_BR_FUNDACAO_NACIONAL_DO_INDIO; break;
            case 73222: provider = Provider.PROVIDER_BR_DEPARTAMENTO_NACIONAL_DE_INFRAESTRUTURA_DE_TRANSPORTES; break;
            case 73313: provider = Provider.PROVIDER_AD_AREA_DE_CARTOGRAFIA; break;
            case 73345: provider = Provider.PROVIDER_SI_AGENCY_FOR_ENVIRONMENT; break;
            case 73601: provider = Provider.PROVIDER_STATISTICS_CANADA; break;
            case 73745: provider = Provider.PROVIDER_EE_MAA_AMET; break;
            case 73777: provider = Provider.PROVIDER_DK_GEODATASTYRELSEN; break;
            case 73905: provider = Provider.PROVIDER_TW_MINISTRY_OF_THE_INTERIOR_SURVEYING_AND_MAPPING_CENTER; break;
            case 74049: provider = Provider.PROVIDER_ISTITUTO_GEOGRAFICO_MILITARE; break;
            case 74353: provider = Provider.PROVIDER_KR_MOLIT; break;
            case 74354: provider = Provider.PROVIDER_KR_MINISTRY_OF_THE_INTERIOR_AND_SAFETY; break;
            case 74545: provider = Provider.PROVIDER_JP_MINISTRY_OF_THE_ENVIRONMENT; break;
            case 74897: provider = Provider.PROVIDER_NZ_LINZ; break;
            case 74898: provider = Provider.PROVIDER_NZ_DOC; break;
            case 75297: provider = Provider.PROVIDER_SURVEY_OF_INDIA; break;
            // 75530 to 75534 is a run of five. It is the largest value group with five-digit
            // codes, so anything from 75535 up to the next group at 1120225 is rejected.
            case 75530: provider = Provider.PROVIDER_ZEST; break;
            case 75531: provider = Provider.PROVIDER_EZVOLT; break;
            case 75532: provider = Provider.PROVIDER_JOLT; break;
            case 75533: provider = Provider.PROVIDER_CHARGESMITH; break;
            case 75534: provider = Provider.PROVIDER_PLUGO; break;
            // Seven-digit codes start here. 1120225 stands alone, then 1120241 through 1120254 run
            // unbroken for fourteen values, so 1120240 and 1120255 both fall to default and return
            // false.
            case 1120225: provider = Provider.PROVIDER_GOOGLE_GT_BASEMAP_UPLOAD; break;
            case 1120241: provider = Provider.PROVIDER_GOOGLE_ADSDB; break;
            case 1120242: provider = Provider.PROVIDER_GOOGLE_MACHINE_TRANSLITERATION; break;
            case 1120243: provider = Provider.PROVIDER_GOOGLE_TRAVELSEARCH; break;
            case 1120244: provider = Provider.PROVIDER_GOOGLE_PANORAMIO; break;
            case 1120245: provider = Provider.PROVIDER_GOOGLE_YOUTUBE; break;
            case 1120246: provider = Provider.PROVIDER_GOOGLE_OLD; break;
            case 1120247: provider = Provider.PROVIDER_GOOGLE_STREETVIEW; break;
            case 1120248: provider = Provider.PROVIDER_GOOGLE_ZIPIT; break;
            case 1120249: provider = Provider.PROVIDER_GOOGLE_OYSTER_CONNECT_ROUTES; break;
            case 1120250: provider = Provider.PROVIDER_GOOGLE_GOLDEN; break;
            case 1120251: provider = Provider.PROVIDER_GOOGLE_INNERSPACE; break;
            case 1120252: provider = Provider.PROVIDER_GOOGLE_MAPSEARCH; break;
            case 1120253: provider = Provider.PROVIDER_GOOGLE_CATEGORIES_TEAM; break;
            case 1120254: provider = Provider.PROVIDER_GOOGLE_CROWDSENSUS; break;
            // Three labels with a gap: 1123121 and 1123122 are adjacent, 1123137 is separate, and
            // 1123123 through 1123136 all return false.
            case 1123121: provider = Provider.PROVIDER_US_GNIS; break;
            case 1123122: provider = Provider.PROVIDER_US_LANDSAT; break;
            case 1123137: provider = Provider.PROVIDER_US_NGA_GNS; break;
            // 1147153 through 1147165 run unbroken for thirteen values. After that the labels are
            // sparse, so 1147166 to 1147168 return false, and 1147169 is matched alone on the line
            // after the run.
            case 1147153: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_WEBSTER_TEXAS; break;
            case 1147154: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_AMHERST_MASSACHUSETTS; break;
            case 1147155: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_BLOOMINGTON_INDIANA; break;
            case 1147156: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_PASADENA_CALIFORNIA; break;
            case 1147157: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_CHULA_VISTA_CALIFORNIA; break;
            case 1147158: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_TEMPE_ARIZONA; break;
            case 1147159: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_COLUMBUS_OHIO; break;
            case 1147160: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_PORTAGE_MICHIGAN; break;
            case 1147161: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_GEORGETOWN_KENTUCKY; break;
            case 1147162: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_GREENVILLE_SOUTH_CAROLINA; break;
            case 1147163: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_NASHVILLE_TENNESSEE; break;
            case 1147164: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_WASHINGTON_DISTRICT_OF_COLUMBIA; break;
            case 1147165: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY_BOULDER_COLORADO; break;
            case 1147169: provider = Provider.PROVIDER_NZ_PUBLIC_MUNICIPALITY_ENVIRONMENT_BAY; break;
            case 1147185: provider = Provider.PROVIDER_PL_PUBLIC_MUNICIPALITY_BIELSKO_BIALA; break;
            case 1147201: provider = Provider.PROVIDER_DE_PUBLIC_MUNICIPALITY_FRANKFURT; break;
            case 1147202: provider = Provider.PROVIDER_DE_PUBLIC_MUNICIPALITY_HAMBURG; break;
            case 1147203: provider = Provider.PROVIDER_DE_PUBLIC_MUNICIPALITY_KARLSRUHE; break;
            case 1147217: provider = Provider.PROVIDER_PT_PUBLIC_MUNICIPALITY_SANTA_CRUZ; break;
            case 1147233: provider = Provider.PROVIDER_AT_PUBLIC_MUNICIPALITY_KLAGENFURT; break;
            case 1147234: provider = Provider.PROVIDER_AT_PUBLIC_MUNICIPALITY_LINZ; break;
            case 1147249: provider = Provider.PROVIDER_ES_PUBLIC_MUNICIPALITY_AZKOITIA; break;
            case 1147250: provider = Provider.PROVIDER_ES_PUBLIC_MUNICIPALITY_BEASAIN; break;
            case 1147251: provider = Provider.PROVIDER_ES_PUBLIC_MUNICIPALITY_GIRONA; break;
            case 1147252: provider = Provider.PROVIDER_ES_PUBLIC_MUNICIPALITY_SAN_SEBASTIAN; break;
            case 1147253: provider = Provider.PROVIDER_ES_PUBLIC_MUNICIPALITY_CATALUNYA; break;
            case 1147254: provider = Provider.PROVIDER_ES_PUBLIC_MUNICIPALITY_HONDARRIBIA; break;
            // Single labels spaced sixteen apart, such as 1147265, 1147281 and 1147297, are each
            // matched exactly. The values between them, such as 1147266, return false.
            case 1147265: provider = Provider.PROVIDER_AU_PUBLIC_MUNICIPALITY_LAUNCESTON_TASMANIA; break;
            case 1147281: provider = Provider.PROVIDER_IS_PUBLIC_MUNICIPALITY_REYKJAVIK; break;
            case 1147297: provider = Provider.PROVIDER_NL_PUBLIC_MUNICIPALITY_AMELSTEVEEN; break;
            case 1147313: provider = Provider.PROVIDER_BE_PUBLIC_MUNICIPALITY_ANTWERPEN; break;
            // 1147329 to 1147334 is a run of six. 1147335 to 1147344 have no label, and 1147345 is
            // matched alone after them.
            case 1147329: provider = Provider.PROVIDER_CA_PUBLIC_MUNICIPALITY_FREDERICTON_NEW_BRUNSWICK; break;
            case 1147330: provider = Provider.PROVIDER_CA_PUBLIC_MUNICIPALITY_KAMLOOPS_BRITISH_COLUMBIA; break;
            case 1147331: provider = Provider.PROVIDER_CA_PUBLIC_MUNICIPALITY_NANAIMO_BRITISH_COLUMBIA; break;
            case 1147332: provider = Provider.PROVIDER_CA_PUBLIC_MUNICIPALITY_BANFF_ALBERTA; break;
            case 1147333: provider = Provider.PROVIDER_CA_PUBLIC_MUNICIPALITY_CALGARY_ALBERTA; break;
            case 1147334: provider = Provider.PROVIDER_CA_PUBLIC_MUNICIPALITY_TORONTO_ONTARIO; break;
            case 1147345: provider = Provider.PROVIDER_SE_PUBLIC_MUNICIPALITY_UMEA; break;
            case 1147361: provider = Provider.PROVIDER_UA_PUBLIC_MUNICIPALITY_KHARKIV; break;
            // 1147377 to 1147380 is the last run of four in this range. 1147381 is rejected, and
            // the next accepted value is 17923953.
            case 1147377: provider = Provider.PROVIDER_OTHER_PUBLIC_MUNICIPALITY; break;
            case 1147378: provider = Provider.PROVIDER_FR_PUBLIC_MUNICIPALITY; break;
            case 1147379: provider = Provider.PROVIDER_SG_PUBLIC_MUNICIPALITY; break;
            case 1147380: provider = Provider.PROVIDER_BR_PUBLIC_MUNICIPALITY; break;
            // 17923953 stands alone, then 17924081 through 17924094 run for fourteen values.
            // Anything from 17923954 to 17924080 has no label.
            case 17923953: provider = Provider.PROVIDER_GOOGLE_STREETVIEW_BIZVIEW; break;
            case 17924081: provider = Provider.PROVIDER_GOOGLE_LOCAL_ALGORITHMIC_IDENTITY; break;
            case 17924082: provider = Provider.PROVIDER_GOOGLE_FREEBASE; break;
            case 17924083: provider = Provider.PROVIDER_GOOGLE_HOTELADS; break;
            case 17924084: provider = Provider.PROVIDER_GOOGLE_AUTHORITY_PAGES; break;
            case 17924085: provider = Provider.PROVIDER_GOOGLE_PLACES_API; break;
            case 17924086: provider = Provider.PROVIDER_GOOGLE_NAMEHEATMAP; break;
            case 17924087: provider = Provider.PROVIDER_GOOGLE_MAPMAKER; break;
            case 17924088: provider = Provider.PROVIDER_GOOGLE_LOCAL_CLUSTERING_OPERATOR_OVERRIDE; break;
            case 17924089: provider = Provider.PROVIDER_GOOGLE_SERVED_ON_MAPMAKER; break;
            case 17924090: provider = Provider.PROVIDER_GOOGLE_GT_LOCAL; break;
            case 17924091: provider = Provider.PROVIDER_GOOGLE_LOGS_RANKING_SIGNALS; break;
            case 17924092: provider = Provider.PROVIDER_GOOGLE_ENTITY_NAVBOOST; break;
            case 17924093: provider = Provider.PROVIDER_GOOGLE_RELATED_PLACES; break;
            case 17924094: provider = Provider.PROVIDER_GOOGLE_KNOWN_FOR_TERMS; break;
            // Four scattered eight-digit labels: 18358033, then the adjacent pair 18358049 and
            // 18358050, then 18358081. 18358051 and 18358034 both return false.
            case 18358033: provider = Provider.PROVIDER_OTHER_PUBLIC_MUNICIPALITY_AQUA_CALIENTE_CAHUILLA_INDIANS; break;
            case 18358049: provider = Provider.PROVIDER_FR_PUBLIC_MUNICIPALITY_PONT_AUDEMER; break;
            case 18358050: provider = Provider.PROVIDER_FR_PUBLIC_MUNICIPALITY_BORDEAUX; break;
            case 18358081: provider = Provider.PROVIDER_BR_PUBLIC_MUNICIPALITY_RIO_DE_JANEIRO; break;
            // 286732289 through 286732378 is an unbroken run of ninety values. Even the largest
            // labels in this table stay below the int maximum of 2147483647, so plain int case
            // constants hold them without overflow.
            case 286732289: provider = Provider.PROVIDER_GOOGLE_GT_FUSION; break;
            case 286732290: provider = Provider.PROVIDER_GOOGLE_ZAGAT_CMS; break;
            case 286732291: provider = Provider.PROVIDER_GOOGLE_PLACE_NAVBOOST; break;
            case 286732292: provider = Provider.PROVIDER_GOOGLE_FOOTPRINT; break;
            case 286732293: provider = Provider.PROVIDER_GOOGLE_PRODUCT_TERMS; break;
            case 286732294: provider = Provider.PROVIDER_GOOGLE_POINTCARDS; break;
            case 286732295: provider = Provider.PROVIDER_GOOGLE_BUSINESS_CHAINS; break;
            case 286732296: provider = Provider.PROVIDER_GOOGLE_LOCAL_SUMMARIZATION; break;
            case 286732297: provider = Provider.PROVIDER_GOOGLE_PRONUNCIATIONS; break;
            case 286732298: provider = Provider.PROVIDER_GOOGLE_DUMPLING; break;
            case 286732299: provider = Provider.PROVIDER_GOOGLE_DISTILLERY; break;
            case 286732300: provider = Provider.PROVIDER_GOOGLE_LOCAL_ATTRIBUTE_SUMMARIZATION; break;
            case 286732301: provider = Provider.PROVIDER_GOOGLE_RELATION_MINER; break;
            case 286732302: provider = Provider.PROVIDER_GOOGLE_MAPSPAM; break;
            case 286732303: provider = Provider.PROVIDER_GOOGLE_ROSE; break;
            case 286732304: provider = Provider.PROVIDER_GOOGLE_LOCAL_PLACE_RATINGS; break;
            case 286732305: provider = Provider.PROVIDER_GOOGLE_WIPEOUT; break;
            case 286732306: provider = Provider.PROVIDER_GOOGLE_KNOWLEDGE_GRAPH; break;
            case 286732307: provider = Provider.PROVIDER_GOOGLE_BEEGEES; break;
            case 286732308: provider = Provider.PROVIDER_GOOGLE_REVIEW_SUMMARIZATION; break;
            case 286732309: provider = Provider.PROVIDER_GOOGLE_OFFLINE_NON_CORE_ATTRIBUTE_SUMMARIZATION; break;
            case 286732310: provider = Provider.PROVIDER_GOOGLE_GEO_WORLDMAPS; break;
            case 286732311: provider = Provider.PROVIDER_GOOGLE_GEO_MODERATION; break;
            case 286732312: provider = Provider.PROVIDER_GOOGLE_OYSTER_AUTO_EDITS; break;
            case 286732313: provider = Provider.PROVIDER_GOOGLE_LOCAL_ALCHEMY; break;
            case 286732314: provider = Provider.PROVIDER_GOOGLE_KEROUAC; break;
            case 286732315: provider = Provider.PROVIDER_GOOGLE_MOBRANK; break;
            case 286732316: provider = Provider.PROVIDER_GOOGLE_RAPTURE; break;
            case 286732317: provider = Provider.PROVIDER_GOOGLE_CULTURAL_INSTITUTE; break;
            case 286732318: provider = Provider.PROVIDER_GOOGLE_GEOCODES_FROM_LOCAL_FEEDS; break;
            case 286732319: provider = Provider.PROVIDER_GOOGLE_ATTRIBUTES_FROM_CRAWLED_CHAINS; break;
            case 286732320: provider = Provider.PROVIDER_GOOGLE_TACTILE_MAPS; break;
            case 286732321: provider = Provider.PROVIDER_GOOGLE_MAPS_FOR_MOBILE; break;
            case 286732322: provider = Provider.PROVIDER_GOOGLE_GEO_REALTIME; break;
            case 286732323: provider = Provider.PROVIDER_GOOGLE_PROMINENT_PLACES; break;
            case 286732324: provider = Provider.PROVIDER_GOOGLE_PLACE_ACTIONS; break;
            case 286732325: provider = Provider.PROVIDER_GOOGLE_GT_AUTO_EDITS; break;
            case 286732326: provider = Provider.PROVIDER_GOOGLE_WAZE; break;
            case 286732327: provider = Provider.PROVIDER_GOOGLE_ONTHEGO; break;
            case 286732328: provider = Provider.PROVIDER_GOOGLE_GT_IMPORT; break;
            case 286732329: provider = Provider.PROVIDER_GOOGLE_STRUCTURED_DATA; break;
            case 286732330: provider = Provider.PROVIDER_GOOGLE_HELICOPTER; break;
            // The same ninety-value run continues; every value up to 286732378 has its own line.
            case 286732331: provider = Provider.PROVIDER_GOOGLE_ROLLBACK; break;
            case 286732332: provider = Provider.PROVIDER_GOOGLE_RIGHTS_REPAIR; break;
            case 286732333: provider = Provider.PROVIDER_GOOGLE_PERFUME; break;
            case 286732334: provider = Provider.PROVIDER_GOOGLE_MAPS_TRANSLATION; break;
            case 286732335: provider = Provider.PROVIDER_GOOGLE_CALL_ME_MAYBE; break;
            case 286732336: provider = Provider.PROVIDER_GOOGLE_LOCAL_UNIVERSAL; break;
            case 286732337: provider = Provider.PROVIDER_GOOGLE_CROUPIER; break;
            case 286732338: provider = Provider.PROVIDER_GOOGLE_SKYSMART; break;
            case 286732339: provider = Provider.PROVIDER_GOOGLE_RIDDLER; break;
            case 286732340: provider = Provider.PROVIDER_GOOGLE_ROADCLOSURES; break;
            case 286732341: provider = Provider.PROVIDER_GOOGLE_SPORE; break;
            case 286732342: provider = Provider.PROVIDER_GOOGLE_LOCALIZATION; break;
            case 286732343: provider = Provider.PROVIDER_GOOGLE_CATTERMS; break;
            case 286732344: provider = Provider.PROVIDER_GOOGLE_GT_FIELD_OPS; break;
            case 286732345: provider = Provider.PROVIDER_GOOGLE_MATCHMAKER; break;
            case 286732346: provider = Provider.PROVIDER_GOOGLE_ARBITRATION; break;
            case 286732347: provider = Provider.PROVIDER_GOOGLE_BIZBUILDER_OPS; break;
            case 286732348: provider = Provider.PROVIDER_GOOGLE_LOCAL_INVENTORY_ADS; break;
            case 286732349: provider = Provider.PROVIDER_GOOGLE_GT_DRAFTY; break;
            case 286732350: provider = Provider.PROVIDER_GOOGLE_HOTELADS_OPS; break;
            case 286732351: provider = Provider.PROVIDER_GOOGLE_MARKERS; break;
            case 286732352: provider = Provider.PROVIDER_GOOGLE_STATE_MACHINE; break;
            case 286732353: provider = Provider.PROVIDER_GOOGLE_ATTRIBUTES_INFERENCE; break;
            case 286732354: provider = Provider.PROVIDER_GOOGLE_BIKESHARE; break;
            case 286732355: provider = Provider.PROVIDER_GOOGLE_GHOSTWRITER; break;
            case 286732356: provider = Provider.PROVIDER_GOOGLE_EDIT_PLATFORM; break;
            case 286732357: provider = Provider.PROVIDER_GOOGLE_BLUE_GINGER; break;
            case 286732358: provider = Provider.PROVIDER_GOOGLE_GEO_TIGER; break;
            case 286732359: provider = Provider.PROVIDER_GOOGLE_HYADES; break;
            case 286732360: provider = Provider.PROVIDER_GOOGLE_WEBQUARRY; break;
            case 286732361: provider = Provider.PROVIDER_GOOGLE_GEO_MADDEN; break;
            case 286732362: provider = Provider.PROVIDER_GOOGLE_ANDROID_PAY; break;
            case 286732363: provider = Provider.PROVIDER_GOOGLE_OPENING_HOURS_TEAM; break;
            case 286732364: provider = Provider.PROVIDER_GOOGLE_LOCAL_DISCOVERY; break;
            case 286732365: provider = Provider.PROVIDER_GOOGLE_LOCAL_HEALTH; break;
            case 286732366: provider = Provider.PROVIDER_GOOGLE_UGC_MAPS; break;
            case 286732367: provider = Provider.PROVIDER_GOOGLE_FIBER; break;
            case 286732368: provider = Provider.PROVIDER_GOOGLE_REVGEO; break;
            case 286732369: provider = Provider.PROVIDER_GOOGLE_HOTELADS_PARTNER_FRONT_END; break;
            case 286732370: provider = Provider.PROVIDER_GOOGLE_GEO_UGC_TASKS; break;
            case 286732371: provider = Provider.PROVIDER_GOOGLE_GEOCODING; break;
            case 286732372: provider = Provider.PROVIDER_GOOGLE_SPYGLASS; break;
            case 286732373: provider = Provider.PROVIDER_GOOGLE_PLUS_CODES_AS_ADDRESSES; break;
            case 286732374: provider = Provider.PROVIDER_GOOGLE_GEO_CHANGES; break;
            case 286732375: provider = Provider.PROVIDER_GOOGLE_HUME; break;
            case 286732376: provider = Provider.PROVIDER_GOOGLE_MEGAMIND; break;
            case 286732377: provider = Provider.PROVIDER_GOOGLE_GT_ROADSYNTH; break;
            case 286732378: provider = Provider.PROVIDER_GOOGLE_FIREBOLT; break;
            // The run breaks after 286732378. 286732379 to 286732383 have no label and return
            // false, and 286732384 starts a six-value run that ends at 286732389.
            case 286732384: provider = Provider.PROVIDER_GOOGLE_LOCAL_PLACE_OFFERINGS; break;
            case 286732385: provider = Provider.PROVIDER_GOOGLE_UGC_SERVICES; break;
            case 286732386: provider = Provider.PROVIDER_GOOGLE_GEOALIGN; break;
            case 286732387: provider = Provider.PROVIDER_GOOGLE_GT_COMPOUNDS; break;
            case 286732388: provider = Provider.PROVIDER_GOOGLE_FOOD_ORDERING; break;
            case 286732389: provider = Provider.PROVIDER_GOOGLE_HOTEL_KNOWLEDGE_OPS; break;
            // 286732390 is skipped. 286732391 starts a run of 83 values through 286732473, so
            // isKnownProvider(286732390) is false while its neighbours on either side are true.
            case 286732391: provider = Provider.PROVIDER_GOOGLE_URAW; break;
            case 286732392: provider = Provider.PROVIDER_GOOGLE_FLYEYE; break;
            case 286732393: provider = Provider.PROVIDER_GOOGLE_YOUKE; break;
            case 286732394: provider = Provider.PROVIDER_GOOGLE_GT_ZEPHYR; break;
            case 286732395: provider = Provider.PROVIDER_GOOGLE_USER_SAFETY; break;
            case 286732396: provider = Provider.PROVIDER_GOOGLE_ADDRESS_MAKER; break;
            case 286732397: provider = Provider.PROVIDER_GOOGLE_UGC_PHOTOS; break;
            case 286732398: provider = Provider.PROVIDER_GOOGLE_GT_WINDCHIME; break;
            case 286732399: provider = Provider.PROVIDER_GOOGLE_SNAG_FIXER; break;
            case 286732400: provider = Provider.PROVIDER_GOOGLE_GEO_DEALS; break;
            case 286732401: provider = Provider.PROVIDER_GOOGLE_LOCAL_PLACE_TOPICS; break;
            case 286732402: provider = Provider.PROVIDER_GOOGLE_PROPERTY_INSIGHTS; break;
            case 286732403: provider = Provider.PROVIDER_GOOGLE_GEO_CONSUMER_MERCHANT_EXPERIMENTS; break;
            case 286732404: provider = Provider.PROVIDER_GOOGLE_GEO_PORTKEY; break;
            case 286732405: provider = Provider.PROVIDER_GOOGLE_ROAD_MAPPER; break;
            case 286732406: provider = Provider.PROVIDER_GOOGLE_LOCATION_PLATFORM; break;
            case 286732407: provider = Provider.PROVIDER_GOOGLE_POSTTRIP; break;
            case 286732408: provider = Provider.PROVIDER_GOOGLE_TRAVEL_DESTINATION; break;
            case 286732409: provider = Provider.PROVIDER_GOOGLE_GEO_DATA_UPLOAD; break;
            case 286732410: provider = Provider.PROVIDER_GOOGLE_BIZBUILDER_CLEANUP; break;
            case 286732411: provider = Provider.PROVIDER_GOOGLE_USER; break;
            case 286732412: provider = Provider.PROVIDER_GOOGLE_STATION; break;
            case 286732413: provider = Provider.PROVIDER_GOOGLE_GEO_FOOD; break;
            case 286732414: provider = Provider.PROVIDER_GOOGLE_GEO_AR; break;
            case 286732415: provider = Provider.PROVIDER_GOOGLE_GEO_TEMPORAL; break;
            case 286732416: provider = Provider.PROVIDER_GOOGLE_SERVICES_MARKETPLACE; break;
            case 286732417: provider = Provider.PROVIDER_GOOGLE_IMT_CLEANUP; break;
            case 286732418: provider = Provider.PROVIDER_GOOGLE_GEO_FOOD_MENU; break;
            case 286732419: provider = Provider.PROVIDER_GOOGLE_CARENAV; break;
            case 286732420: provider = Provider.PROVIDER_GOOGLE_DRIVING_FEEDS; break;
            case 286732421: provider = Provider.PROVIDER_GOOGLE_DRIVING_UGC; break;
            case 286732422: provider = Provider.PROVIDER_GOOGLE_POLAR; break;
            case 286732423: provider = Provider.PROVIDER_GOOGLE_TRIWILD; break;
            case 286732424: provider = Provider.PROVIDER_GOOGLE_CROWD_COMPUTE_OPS; break;
            case 286732425: provider = Provider.PROVIDER_GOOGLE_SA_FROM_WEB; break;
            case 286732426: provider = Provider.PROVIDER_GOOGLE_POI_ALIGNMENT; break;
            case 286732427: provider = Provider.PROVIDER_GOOGLE_SA_FROM_HULK; break;
            case 286732428: provider = Provider.PROVIDER_GOOGLE_SERVICES_INTERACTIONS; break;
            case 286732429: provider = Provider.PROVIDER_GOOGLE_ROADS_UGC_EDITOR; break;
            case 286732430: provider = Provider.PROVIDER_GOOGLE_SA_FROM_NG_INFERENCE; break;
            case 286732431: provider = Provider.PROVIDER_GOOGLE_GEO_DRIVING_VIZ; break;
            case 286732432: provider = Provider.PROVIDER_GOOGLE_GEO_TASKING; break;
            case 286732433: provider = Provider.PROVIDER_GOOGLE_CROWDTASK_DATACOMPUTE; break;
            case 286732434: provider = Provider.PROVIDER_GOOGLE_CROWDTASK_TASKADS; break;
            case 286732435: provider = Provider.PROVIDER_GOOGLE_CROWDTASK_TASKMATE; break;
            case 286732436: provider = Provider.PROVIDER_GOOGLE_CROWDTASK_FURBALL; break;
            // The run from 286732391 continues here without a gap.
            case 286732437: provider = Provider.PROVIDER_GOOGLE_CROWDTASK_ADAP; break;
            case 286732438: provider = Provider.PROVIDER_GOOGLE_GPAY; break;
            case 286732439: provider = Provider.PROVIDER_GOOGLE_GEO_UGC_TRUSTED_USERS; break;
            case 286732440: provider = Provider.PROVIDER_GOOGLE_THIRD_PARTY_DATA_PRODUCTION; break;
            case 286732441: provider = Provider.PROVIDER_GOOGLE_GEOTRACKER; break;
            case 286732442: provider = Provider.PROVIDER_GOOGLE_LOCAL_LANDMARK_INFERENCE; break;
            case 286732443: provider = Provider.PROVIDER_GOOGLE_GEO_CLOSED_LOOP; break;
            case 286732444: provider = Provider.PROVIDER_GOOGLE_SA_FROM_MERCHANT_POSTS; break;
            case 286732445: provider = Provider.PROVIDER_GOOGLE_CORE_DATA_RIGHTS; break;
            case 286732446: provider = Provider.PROVIDER_GOOGLE_SA_FROM_USER_REVIEWS; break;
            case 286732447: provider = Provider.PROVIDER_GOOGLE_GEO_CONTENT_FIXER; break;
            case 286732448: provider = Provider.PROVIDER_GOOGLE_POLYGON_REFINEMENT; break;
            case 286732449: provider = Provider.PROVIDER_GOOGLE_HANASU; break;
            case 286732450: provider = Provider.PROVIDER_GOOGLE_FULLRIGHTS_GEO_DATA_UPLOAD; break;
            case 286732451: provider = Provider.PROVIDER_GOOGLE_FULLRIGHTS_3P_OUTREACH_UPLOAD; break;
            case 286732452: provider = Provider.PROVIDER_GOOGLE_ATTRIBUTION_3P_OUTREACH_UPLOAD; break;
            case 286732453: provider = Provider.PROVIDER_GOOGLE_SA_FROM_FOOD_MENUS; break;
            case 286732454: provider = Provider.PROVIDER_GOOGLE_GT_CONSISTENCY_EDITS; break;
            case 286732455: provider = Provider.PROVIDER_GOOGLE_SA_QUALITY; break;
            case 286732456: provider = Provider.PROVIDER_GOOGLE_GDCE_CLEANUP; break;
            case 286732457: provider = Provider.PROVIDER_GOOGLE_UGC_QUALITY_CHAINS; break;
            case 286732458: provider = Provider.PROVIDER_GOOGLE_ATTRIBUTES_DISCOVERY; break;
            case 286732459: provider = Provider.PROVIDER_GOOGLE_GEO_LDE; break;
            case 286732460: provider = Provider.PROVIDER_GOOGLE_GEO_SIGNAL_TRACKING; break;
            case 286732461: provider = Provider.PROVIDER_GOOGLE_UGC_AGGREGATION; break;
            case 286732462: provider = Provider.PROVIDER_GOOGLE_3D_BASEMAP; break;
            case 286732463: provider = Provider.PROVIDER_GOOGLE_MAPFACTS_PRIVACY; break;
            case 286732464: provider = Provider.PROVIDER_GOOGLE_GT_ALF; break;
            case 286732465: provider = Provider.PROVIDER_GOOGLE_GT_OPERATOR_PROVENANCE; break;
            case 286732466: provider = Provider.PROVIDER_GOOGLE_LOCAL_SERVICES_ADS; break;
            case 286732467: provider = Provider.PROVIDER_GOOGLE_GT_LANE_AUTOMATION; break;
            case 286732468: provider = Provider.PROVIDER_GOOGLE_GEO_NG_LOCAL; break;
            case 286732469: provider = Provider.PROVIDER_GOOGLE_MAPFACTS_CLEANUP; break;
            case 286732470: provider = Provider.PROVIDER_GOOGLE_THIRD_PARTY_UGC; break;
            case 286732471: provider = Provider.PROVIDER_GOOGLE_GEO_ISSUE_ADMIN; break;
            case 286732472: provider = Provider.PROVIDER_GOOGLE_VACATION_RENTAL_PARTNERS; break;
            case 286732473: provider = Provider.PROVIDER_GOOGLE_FEED_PROCESSOR_ROAD_INCIDENTS; break;
            // 286732474 to 286732479 have no label. 286732480 starts a final run of five in this
            // range, ending at 286732484.
            case 286732480: provider = Provider.PROVIDER_GOOGLE_DYNAMIC_BASEMAP; break;
            case 286732481: provider = Provider.PROVIDER_GOOGLE_LOCAL_SERVICES_ADS_EMEA; break;
            case 286732482: provider = Provider.PROVIDER_GOOGLE_RWJ_INDIA_FOOD; break;
            case 286732483: provider = Provider.PROVIDER_GOOGLE_GTDS; break;
            case 286732484: provider = Provider.PROVIDER_GOOGLE_SCALABLE_JOURNEYS; break;
            // Three short sets follow: 286785393 to 286785395, the single 286785441, and 286785521
            // through 286785535. That last value is the largest code the switch accepts, so any
            // larger int, up to the maximum, returns false.
            case 286785393: provider = Provider.PROVIDER_GOOGLE_MAPMAKER_MOBILE; break;
            case 286785394: provider = Provider.PROVIDER_GOOGLE_MAPMAKER_PANCAKE; break;
            case 286785395: provider = Provider.PROVIDER_GOOGLE_MAPMAKER_V2; break;
            case 286785441: provider = Provider.PROVIDER_GOOGLE_GT_LOCAL_WITH_RIGHTS; break;
            case 286785521: provider = Provider.PROVIDER_GOOGLE_SYNTHETIC_AREAS; break;
            case 286785522: provider = Provider.PROVIDER_GOOGLE_AUTHORITY_PAGE_PHOTOS; break;
            case 286785523: provider = Provider.PROVIDER_GOOGLE_CROSS_STREETS; break;
            case 286785524: provider = Provider.PROVIDER_GOOGLE_CORRIDORS; break;
            case 286785525: provider = Provider.PROVIDER_GOOGLE_BICYCLE_RENTAL; break;
            case 286785526: provider = Provider.PROVIDER_GOOGLE_CONCRETE_URLS; break;
            case 286785527: provider = Provider.PROVIDER_GOOGLE_LEANBACK; break;
            case 286785528: provider = Provider.PROVIDER_GOOGLE_LOCKED_LISTINGS; break;
            case 286785529: provider = Provider.PROVIDER_GOOGLE_MONITORING; break;
            case 286785530: provider = Provider.PROVIDER_GOOGLE_SPROUT; break;
            case 286785531: provider = Provider.PROVIDER_GOOGLE_LOCAL_SEARCH_QUALITY; break;
            case 286785532: provider = Provider.PROVIDER_GOOGLE_GOBY; break;
            case 286785533: provider = Provider.PROVIDER_GOOGLE_PROBLEM_REPORT; break;
            case 286785534: provider = Provider.PROVIDER_GOOGLE_CANDID; break;
            case 286785535: provider = Provider.PROVIDER_GOOGLE_BIZBUILDER; break;
            // Smaller values resume after the largest one. 71585 is matched here just as if it sat
            // among the other five-digit codes higher up. When adding a code, search the whole
            // switch rather than only the nearby group, because a value already labelled elsewhere
            // makes compilation fail.
            case 71585: provider = Provider.PROVIDER_NO_NORSK_EIENDOMSINFORMASJON; break;
            case 71586: provider = Provider.PROVIDER_NO_POSTEN_NORGE_AS; break;
            case 71601: provider = Provider.PROVIDER_CH_SWISS_POST; break;
            case 71602: provider = Provider.PROVIDER_CH_SWISSTOPO; break;
            case 71603: provider = Provider.PROVIDER_CH_SWISS_NATIONAL_PARK; break;
            case 71649: provider = Provider.PROVIDER_BUNDESAMT_KARTOGRAPHIE_UND_GEODASIE; break;
            case 71650: provider = Provider.PROVIDER_BUNDESNETZAGENTUR; break;
            // 71697 through 71710 is an unbroken run of fourteen. 71696 and 71711 have no label
            // and return false.
            case 71697: provider = Provider.PROVIDER_US_PUBLIC_MUNICIPALITY; break;
            case 71698: provider = Provider.PROVIDER_NZ_PUBLIC_MUNICIPALITY; break;
            case 71699: provider = Provider.PROVIDER_PL_PUBLIC_MUNICIPALITY; break;
            case 71700: provider = Provider.PROVIDER_DE_PUBLIC_MUNICIPALITY; break;
            case 71701: provider = Provider.PROVIDER_PT_PUBLIC_MUNICIPALITY; break;
            case 71702: provider = Provider.PROVIDER_AT_PUBLIC_MUNICIPALITY; break;
            case 71703: provider = Provider.PROVIDER_ES_PUBLIC_MUNICIPALITY; break;
            case 71704: provider = Provider.PROVIDER_AU_PUBLIC_MUNICIPALITY; break;
            case 71705: provider = Provider.PROVIDER_IS_PUBLIC_MUNICIPALITY; break;
            case 71706: provider = Provider.PROVIDER_NL_PUBLIC_MUNICIPALITY; break;
            case 71707: provider = Provider.PROVIDER_BE_PUBLIC_MUNICIPALITY; break;
            case 71708: provider = Provider.PROVIDER_CA_PUBLIC_MUNICIPALITY; break;
            case 71709: provider = Provider.PROVIDER_SE_PUBLIC_MUNICIPALITY; break;
            case 71710: provider = Provider.PROVIDER_UA_PUBLIC_MUNICIPALITY; break;
            // The labels here come in small adjacent sets, such as 71889 to 71890 and 72401 to
            // 72403, with unlabelled gaps between them.
            case 71889: provider = Provider.PROVIDER_FR_INSTITUT_GEOGRAPHIQUE_NATIONAL; break;
            case 71890: provider = Provider.PROVIDER_FR_CADASTRE; break;
            case 71969: provider = Provider.PROVIDER_NL_KADASTER; break;
            case 71970: provider = Provider.PROVIDER_NL_BOARD_OF_TOURISM_AND_CONVENTIONS; break;
            case 72225: provider = Provider.PROVIDER_BE_NATIONAAL_GEOGRAFISCH_INSTITUUT; break;
            case 72226: provider = Provider.PROVIDER_BE_BRUSSELS_MOBILITY; break;
            case 72401: provider = Provider.PROVIDER_FI_NATIONAL_ROAD_ADMINISTRATION; break;
            case 72402: provider = Provider.PROVIDER_FI_NATIONAL_LAND_SURVEY; break;
            case 72403: provider = Provider.PROVIDER_FI_STATISTICS_FINLAND; break;
            // 72417 to 72420 is a run of four, the last group with five-digit codes before the
            // four-digit codes below.
            case 72417: provider = Provider.PROVIDER_GB_ORDNANCE_SURVEY; break;
            case 72418: provider = Provider.PROVIDER_NATURAL_ENGLAND; break;
            case 72419: provider = Provider.PROVIDER_WELSH_GOVERNMENT; break;
            case 72420: provider = Provider.PROVIDER_GB_OFFICE_FOR_NATIONAL_STATISTICS; break;
            // Three runs follow: 4369 to 4379 (eleven values), 4384 to 4393 (ten) and 4400 to 4411
            // (twelve). That leaves 4380 to 4383 and 4394 to 4399 without labels. 4369 is the
            // smallest non-zero code the switch accepts, so every code from 1 to 4368 returns
            // false.
            case 4369: provider = Provider.PROVIDER_UNKNOWN; break;
            case 4370: provider = Provider.PROVIDER_NAVTEQ; break;
            case 4371: provider = Provider.PROVIDER_TELE_ATLAS; break;
            case 4372: provider = Provider.PROVIDER_TELCONTAR; break;
            case 4373: provider = Provider.PROVIDER_EUROPA; break;
            case 4374: provider = Provider.PROVIDER_ROYAL_MAIL; break;
            case 4375: provider = Provider.PROVIDER_GOOGLE; break;
            case 4376: provider = Provider.PROVIDER_AUTOMOTIVE_NAVIGATION_DATA; break;
            case 4377: provider = Provider.PROVIDER_MAPDATA_SCIENCES; break;
            case 4378: provider = Provider.PROVIDER_MAPONICS; break;
            case 4379: provider = Provider.PROVIDER_SKI_RESORTS; break;
            // 4384 resumes after the gap of four unlabelled values, 4380 to 4383.
            case 4384: provider = Provider.PROVIDER_ZENRIN; break;
            case 4385: provider = Provider.PROVIDER_SANBORN; break;
            case 4386: provider = Provider.PROVIDER_URBAN_MAPPING; break;
            case 4387: provider = Provider.PROVIDER_US_GOVERNMENT; break;
            case 4388: provider = Provider.PROVIDER_DMTI_SPATIAL; break;
            case 4389: provider = Provider.PROVIDER_INTERNATIONAL_HYDROGRAPHIC_ORGANIZATION; break;
            case 4390: provider = Provider.PROVIDER_MAPLINK; break;
            case 4391: provider = Provider.PROVIDER_KINGWAY; break;
            case 4392: provider = Provider.PROVIDER_GEOCENTRE; break;
            case 4393: provider = Provider.PROVIDER_CN_NATIONAL_FOUNDAMENTAL_GIS; break;
            // 4400 resumes after the gap of six unlabelled values, 4394 to 4399. The run ends at
            // 4411, so 4412 is rejected.
            case 4400: provider = Provider.PROVIDER_CN_MAPABC; break;
            case 4401: provider = Provider.PROVIDER_SMITHSONIAN_INSTITUTE; break;
            case 4402: provider = Provider.PROVIDER_TRACKS_FOR_AFRICA; break;
            case 4403: provider = Provider.PROVIDER_PPWK; break;
            case 4404: provider = Provider.PROVIDER_LEADDOG; break;
            case 4405: provider = Provider.PROVIDER_CENTRE_DONNEES_ASTRONOMIQUES_STRASBOURG; break;
            case 4406: provider = Provider.PROVIDER_GISRAEL; break;
            case 4407: provider = Provider.PROVIDER_BASARSOFT; break;
            case 4408: provider = Provider.PROVIDER_MAPINFO; break;
            case 4409: provider = Provider.PROVIDER_MAPIT; break;
            case 4410: provider = Provider.PROVIDER_GEOBASE; break;
            case 4411: provider = Provider.PROVIDER_ORION; break;
            // 4613 to 4727 is one run of 115 values. Together with 4416 to 4611 above, only 4612
            // is left without a label between 4416 and 4727.
            case 4613: provider = Provider.PROVIDER_MURCIA_REGION_GOVERNMENT; break;
            case 4614: provider = Provider.PROVIDER_CORREIOS; break;
            case 4615: provider = Provider.PROVIDER_WEST_WORLD_MEDIA; break;
            case 4616: provider = Provider.PROVIDER_INTERNATIONAL_MAPPING_ASSOCIATION; break;
            case 4617: provider = Provider.PROVIDER_MEDICARE; break;
            case 4618: provider = Provider.PROVIDER_POLARIS; break;
            case 4619: provider = Provider.PROVIDER_TW_GOVERNMENT; break;
            case 4620: provider = Provider.PROVIDER_NORDECA; break;
            case 4621: provider = Provider.PROVIDER_AFRIMAPPING; break;
            case 4622: provider = Provider.PROVIDER_OVERDRIVE; break;
            case 4623: provider = Provider.PROVIDER_PROVIDER_NETWORK_DIRECTORIES; break;
            case 4624: provider = Provider.PROVIDER_BR_MINISTERIO_DA_SAUDE; break;
            case 4625: provider = Provider.PROVIDER_DIGITAL_EGYPT; break;
            case 4626: provider = Provider.PROVIDER_INRIX; break;
            case 4627: provider = Provider.PROVIDER_ARPINDO; break;
            case 4628: provider = Provider.PROVIDER_IT_GOVERNMENT; break;
            case 4629: provider = Provider.PROVIDER_EAST_END_GROUP; break;
            case 4630: provider = Provider.PROVIDER_INGEOLAN; break;
            case 4631: provider = Provider.PROVIDER_SEMACONNECT; break;
            case 4632: provider = Provider.PROVIDER_BLINK; break;
            case 4633: provider = Provider.PROVIDER_EVGO; break;
            case 4634: provider = Provider.PROVIDER_CHARGEPOINT; break;
            case 4635: provider = Provider.PROVIDER_TPL_TRAKKER; break;
            case 4636: provider = Provider.PROVIDER_OI; break;
            case 4637: provider = Provider.PROVIDER_MAPARADAR; break;
            case 4638: provider = Provider.PROVIDER_SINGAPORE_POST; break;
            case 4639: provider = Provider.PROVIDER_CHARGEMASTER; break;
            case 4640: provider = Provider.PROVIDER_TESLA; break;
            case 4641: provider = Provider.PROVIDER_VISICOM; break;
            case 4642: provider = Provider.PROVIDER_GEOLYSIS; break;
            case 4643: provider = Provider.PROVIDER_ZEPHEIRA; break;
            case 4644: provider = Provider.PROVIDER_HUBJECT; break;
            case 4645: provider = Provider.PROVIDER_PODPOINT; break;
            case 4646: provider = Provider.PROVIDER_CHARGEFOX; break;
            case 4647: provider = Provider.PROVIDER_KR_GOVERNMENT; break;
            case 4648: provider = Provider.PROVIDER_CRITCHLOW; break;
            case 4649: provider = Provider.PROVIDER_EIFRIG; break;
            case 4650: provider = Provider.PROVIDER_GIREVE; break;
            case 4651: provider = Provider.PROVIDER_CN_NAVINFO; break;
            case 4652: provider = Provider.PROVIDER_JAPAN_CHARGE_NETWORK; break;
            case 4653: provider = Provider.PROVIDER_NOBIL; break;
            case 4654: provider = Provider.PROVIDER_INDIA_BANKS; break;
            case 4655: provider = Provider.PROVIDER_INDONESIA_ELECTION_KPU; break;
            case 4656: provider = Provider.PROVIDER_CAREERS360; break;
            case 4657: provider = Provider.PROVIDER_SOURCE_LONDON; break;
            case 4658: provider = Provider.PROVIDER_EVBOX; break;
            case 4659: provider = Provider.PROVIDER_JP_GOVERNMENT; break;
            case 4660: provider = Provider.PROVIDER_YUMYUM; break;
            case 4661: provider = Provider.PROVIDER_HWW_AUSTRALIA; break;
            case 4662: provider = Provider.PROVIDER_CINERGY; break;
            case 4663: provider = Provider.PROVIDER_MTIME; break;
            case 4664: provider = Provider.PROVIDER_KULTUNAUT; break;
            case 4665: provider = Provider.PROVIDER_BLITZ; break;
            case 4666: provider = Provider.PROVIDER_PIA; break;
            case 4667: provider = Provider.PROVIDER_INTERPARK; break;
            case 4668: provider = Provider.PROVIDER_CINEMA_ONLINE; break;
            case 4669: provider = Provider.PROVIDER_BELBIOS; break;
            case 4670: provider = Provider.PROVIDER_MOVIESEER; break;
            case 4671: provider = Provider.PROVIDER_SODAMEDYA; break;
            case 4672: provider = Provider.PROVIDER_ATMOVIES; break;
            case 4673: provider = Provider.PROVIDER_HOTELBEDS; break;
            case 4674: provider = Provider.PROVIDER_VERICRED; break;
            case 4675: provider = Provider.PROVIDER_CIRRANTIC; break;
            case 4676: provider = Provider.PROVIDER_GOGO_LABS; break;
            case 4677: provider = Provider.PROVIDER_ELECTRIFY_AMERICA; break;
            case 4678: provider = Provider.PROVIDER_CMS_MPPUF; break;
            case 4679: provider = Provider.PROVIDER_DIGIROAD; break;
            case 4680: provider = Provider.PROVIDER_KONTEX_GEOMATICS; break;
            case 4681: provider = Provider.PROVIDER_NZ_GOVERNMENT; break;
            case 4682: provider = Provider.PROVIDER_FASTNED; break;
            case 4683: provider = Provider.PROVIDER_DESTINY_CS; break;
            case 4684: provider = Provider.PROVIDER_IONITY; break;
            // Still inside the 4613 to 4727 run. 4728 has no label, so it is rejected.
            case 4685: provider = Provider.PROVIDER_EV_CONNECT; break;
            case 4686: provider = Provider.PROVIDER_PANPAGES; break;
            case 4687: provider = Provider.PROVIDER_ETECNIC; break;
            case 4688: provider = Provider.PROVIDER_VOLTA; break;
            case 4689: provider = Provider.PROVIDER_NISSAN_MEXICO; break;
            case 4690: provider = Provider.PROVIDER_BMW_GROUP_LATIN_AMERICA; break;
            case 4691: provider = Provider.PROVIDER_FEDERAL_ELECTRICITY_COMMISSION_MEXICO; break;
            case 4692: provider = Provider.PROVIDER_VOLVO_CARS_BRASIL; break;
            case 4693: provider = Provider.PROVIDER_CHARGE_AND_PARKING; break;
            case 4694: provider = Provider.PROVIDER_DEDUCE_TECHNOLOGIES; break;
            case 4695: provider = Provider.PROVIDER_SK_TELECOM; break;
            case 4696: provider = Provider.PROVIDER_ECO_MOVEMENT; break;
            case 4697: provider = Provider.PROVIDER_GOOGLE_GMS; break;
            case 4698: provider = Provider.PROVIDER_EASYWAY; break;
            case 4699: provider = Provider.PROVIDER_PHYSICIAN_COMPARE; break;
            case 4700: provider = Provider.PROVIDER_HOSPITAL_COMPARE; break;
            case 4701: provider = Provider.PROVIDER_ENDOLLA_BARCELONA; break;
            case 4702: provider = Provider.PROVIDER_BE_CHARGE; break;
            case 4703: provider = Provider.PROVIDER_ONE_NETWORK; break;
            case 4704: provider = Provider.PROVIDER_CARENAV_DUPLEX; break;
            case 4705: provider = Provider.PROVIDER_CARENAV_POI; break;
            case 4706: provider = Provider.PROVIDER_IN_GOVERNMENT; break;
            case 4707: provider = Provider.PROVIDER_E_ON; break;
            case 4708: provider = Provider.PROVIDER_ELECTRIFY_CANADA; break;
            case 4709: provider = Provider.PROVIDER_GRIDCARS; break;
            case 4710: provider = Provider.PROVIDER_DRIVECO; break;
            case 4711: provider = Provider.PROVIDER_GREEN_ACTION_STUDIOS; break;
            case 4712: provider = Provider.PROVIDER_GREEN_ACTION_STUDIO; break;
            case 4713: provider = Provider.PROVIDER_EVINY; break;
            case 4714: provider = Provider.PROVIDER_MASTERCARD; break;
            case 4715: provider = Provider.PROVIDER_VATTENFALL; break;
            case 4716: provider = Provider.PROVIDER_VIETGIS; break;
            case 4717: provider = Provider.PROVIDER_UNITE; break;
            case 4718: provider = Provider.PROVIDER_NEOGY; break;
            case 4719: provider = Provider.PROVIDER_AMPUP; break;
            case 4720: provider = Provider.PROVIDER_LOOP; break;
            case 4721: provider = Provider.PROVIDER_ELECTRIC_ERA; break;
            case 4722: provider = Provider.PROVIDER_FLO; break;
            case 4723: provider = Provider.PROVIDER_DIGITAL_CHARGING_SOLUTIONS; break;
            case 4724: provider = Provider.PROVIDER_ELECTRIC_PE; break;
            case 4725: provider = Provider.PROVIDER_PLUGSURFING; break;
            case 4726: provider = Provider.PROVIDER_ATHER; break;
            case 4727: provider = Provider.PROVIDER_KAZAM; break;
            // 69937 to 69941 is a run of five. 69942 to 70000 have no label.
            case 69937: provider = Provider.PROVIDER_TELE_ATLAS_MULTINET; break;
            case 69938: provider = Provider.PROVIDER_TELE_ATLAS_CODEPOINT; break;
            case 69939: provider = Provider.PROVIDER_TELE_ATLAS_GEOPOST; break;
            case 69940: provider = Provider.PROVIDER_TELE_ATLAS_DATAGEO; break;
            case 69941: provider = Provider.PROVIDER_TELE_ATLAS_ADDRESS_POINTS; break;
            // 70001 to 70014 is a run of fourteen, so 70000 and 70015 are rejected.
            case 70001: provider = Provider.PROVIDER_GOOGLE_HAND_EDIT; break;
            case 70002: provider = Provider.PROVIDER_GOOGLE_BORDERS; break;
            case 70003: provider = Provider.PROVIDER_GOOGLE_SUBRANGE; break;
            case 70004: provider = Provider.PROVIDER_GOOGLE_LOCALSEARCH; break;
            case 70005: provider = Provider.PROVIDER_GOOGLE_TRANSIT; break;
            case 70006: provider = Provider.PROVIDER_GOOGLE_GEOWIKI; break;
            case 70007: provider = Provider.PROVIDER_GOOGLE_CHINA_LOCAL_TEAM; break;
            case 70008: provider = Provider.PROVIDER_GOOGLE_SYNTHESIZED; break;
            case 70009: provider = Provider.PROVIDER_GOOGLE_INTERNAL_TEST; break;
            case 70010: provider = Provider.PROVIDER_GOOGLE_DISPUTED_AREAS; break;
            case 70011: provider = Provider.PROVIDER_GOOGLE_3DWAREHOUSE; break;
            case 70012: provider = Provider.PROVIDER_GOOGLE_GROUNDS_BUILDER; break;
            case 70013: provider = Provider.PROVIDER_GOOGLE_SESAME; break;
            case 70014: provider = Provider.PROVIDER_GOOGLE_GT; break;
            // 70193 to 70203 is a run of eleven. 70204 has no label.
            case 70193: provider = Provider.PROVIDER_US_CENSUS; break;
            case 70194: provider = Provider.PROVIDER_US_POSTAL_SERVICE; break;
            case 70195: provider = Provider.PROVIDER_US_GEOLOGICAL_SURVEY; break;
            case 70196: provider = Provider.PROVIDER_US_NATIONAL_GEOSPATIAL_INTELLIGENCE_AGENCY; break;
            case 70197: provider = Provider.PROVIDER_US_SSIBL; break;
            case 70198: provider = Provider.PROVIDER_US_BUREAU_OF_TRANSPORTATION_STATISTICS; break;
            case 70199: provider = Provider.PROVIDER_US_NATIONAL_OCEANIC_AND_ATMOSPHERIC_ADMINISTRATION; break;
            case 70200: provider = Provider.PROVIDER_US_POLAR_GEOSPATIAL_CENTER; break;
            case 70201: provider = Provider.PROVIDER_US_DEPARTMENT_OF_AGRICULTURE; break;
            case 70202: provider = Provider.PROVIDER_US_NPI_REGISTRY; break;
            case 70203: provider = Provider.PROVIDER_US_BUREAU_OF_INDIAN_AFFAIRS; break;
            // The last labels: the pair 71185 to 71186 and the triple 71569 to 71571. Because
            // label order does not matter, these still sit between the 70203 and 71585 groups when
            // reasoning about gaps.
            case 71185: provider = Provider.PROVIDER_MX_NATIONAL_INSTITUTE_STATISTICS_GEOGRAPHY; break;
            case 71186: provider = Provider.PROVIDER_MX_SERVICIO_POSTAL_MEXICANO; break;
            case 71569: provider = Provider.PROVIDER_AT_BUNDESAMT_FUR_EICH_UND_VERMESSUNGSWESEN; break;
            case 71570: provider = Provider.PROVIDER_AT_NATIONAL_TOURIST_OFFICE; break;
            case 71571: provider = Provider.PROVIDER_AT_AUSTRIA_POST; break;
            // Any code with no label lands here. That includes every negative value, because no
            // label is negative. The null marks the miss for the check below.
            default: provider = null; break;
        }

        // True exactly when a label matched and the constant it read is not null. For 4416, the
        // first long run matches and the result is true. For 4412, the default branch sets null
        // and the result is false.
        return provider != null;
    }

    /**
     * The outer switch picks one rule from kind, and every branch returns at once. Most rules
     * compare the code against an inline list. Kinds 5 and 6 take a non-zero result from a static
     * fromCode helper as acceptance, kind 26 uses isKnownProvider, and all other selectors use the
     * default list. Every inline list rejects negative codes.
     */
    public final boolean isValidCode(final int code) {
        // Each branch ends in a return, so control never falls into the next kind's case. A new
        // case added without a return or break would fall through and take the following kind's
        // rule.
        switch (this.kind) {
            // Kind 0 accepts a scattered set: 0 to 7, 9 to 12, 81 to 85, 129, 161, 163 to 169, six
            // values between 209 and 216, and five larger ones. The gaps are exact, so 8, 162, 210
            // and 214 all miss the inner switch and return false.
            case 0:
                switch (code) {
                    case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
                    case 9: case 10: case 11: case 12:
                    case 81: case 82: case 83: case 84: case 85:
                    case 129: case 161:
                    case 163: case 164: case 165: case 166: case 167: case 168: case 169:
                    case 209: case 211: case 212: case 213: case 215: case 216:
                    // The five largest accepted values for kind 0 are 1297, 1298, 2705, 20753 and
                    // 20769. Neighbours such as 1299 or 20754 return false.
                    case 1297: case 1298: case 2705: case 20753: case 20769: return true;
                }
                // Reached only when the inner switch finds no label, because every matching label
                // returns true at once.
                return false;
            // Kind 1 accepts only 0, 1 and 2. A call with 3 or -1 returns false.
            case 1: return code == 0 || code == 1 || code == 2;
            // Kind 2 accepts the five values 0 to 4. The result is the same as checking code
            // against the range 0 to 4: 4 returns true, and 5 and -1 return false.
            case 2: return code == 0 || code == 1 || code == 2 || code == 3 || code == 4;
            // Kind 3 uses the same three-value set as kinds 1, 14, 17 and 21 and the default
            // branch.
            case 3: return code == 0 || code == 1 || code == 2;
            // Kind 4 accepts 0 to 4, the same as kinds 2, 7 and 22.
            case 4: return code == 0 || code == 1 || code == 2 || code == 3 || code == 4;
            // Kind 5 has no list here. It accepts whatever code makes RangeChecker.fromCode return
            // a value other than zero, so its accepted set follows that helper's mapping. A zero
            // result means rejection, whatever the code.
            case 5: return RangeChecker.fromCode(code) != 0;
            // Kind 6 works the same way as kind 5 but asks CodeValidator.fromCode. Only a zero
            // result from it rejects the code.
            case 6: return CodeValidator.fromCode(code) != 0;
            // Kind 7 accepts 0 to 4, so KIND_7.isValidCode(4) is true and isValidCode(5) is false.
            case 7: return code == 0 || code == 1 || code == 2 || code == 3 || code == 4;
            // Kind 8 accepts only 0 and 1, the same as kind 19. A call with 2 returns false.
            case 8: return code == 0 || code == 1;
            // Kind 9 accepts the ten values 0 to 9 through an inner switch whose labels all return
            // true.
            case 9:
                switch (code) {
                    case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: return true;
                }
                // Reached only on a miss, for example 10 or -1.
                return false;
            // Kind 10 accepts 0 to 3. Kinds 13, 15, 16, 18, 20, 23 and 24 accept the same four
            // values.
            case 10: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 11 is the only inline list without zero. It accepts 17, 18 and 21 to 28. So
            // KIND_11.isValidCode(0) returns false, and so do 19 and 20, even though they lie
            // between accepted values.
            case 11:
                switch (code) {
                    case 17: case 18: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: return true;
                }
                // Reached on a miss, such as 0, 19, 20 or 29.
                return false;
            // Kind 12 accepts the eight values 0 to 7. A call with 8 misses the inner switch.
            case 12:
                switch (code) {
                    case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: return true;
                }
                // Reached on a miss, such as 8 or -1.
                return false;
            // Kind 13 accepts 0 to 3. A call with 4 returns false.
            case 13: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 14 accepts 0 to 2, so 3 returns false.
            case 14: return code == 0 || code == 1 || code == 2;
            // Kind 15 accepts 0 to 3.
            case 15: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 16 accepts 0 to 3.
            case 16: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 17 accepts 0 to 2.
            case 17: return code == 0 || code == 1 || code == 2;
            // Kind 18 accepts 0 to 3.
            case 18: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 19 accepts only 0 and 1, like kind 8.
            case 19: return code == 0 || code == 1;
            // Kind 20 accepts 0 to 3.
            case 20: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 21 accepts 0 to 2.
            case 21: return code == 0 || code == 1 || code == 2;
            // Kind 22 accepts 0 to 4.
            case 22: return code == 0 || code == 1 || code == 2 || code == 3 || code == 4;
            // Kind 23 accepts 0 to 3.
            case 23: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 24 accepts 0 to 3, the last of the eight selectors that share this four-value
            // set.
            case 24: return code == 0 || code == 1 || code == 2 || code == 3;
            // Kind 25 accepts 0 to 4 plus the single powers of two 8, 16, 32 (written 0x20), 64
            // (0x40) and 128. Each value is compared on its own, so sums are rejected: 12, which
            // is 8 plus 4, returns false, while 3 and 128 return true.
            case 25: return code == 0 || code == 1 || code == 2 || code == 3 || code == 4 || code == 8 || code == 16 || code == 0x20 || code == 0x40 || code == 128;
            // Kind 26 defers to isKnownProvider. It accepts 0 and the other codes among that
            // table's 734 labels, and it rejects small non-zero codes: 1 through 4368 return
            // false, because the smallest non-zero label there is 4369.
            case 26: return this.isKnownProvider(code);
            // Selector 27, and any selector without its own case, land here; examples are 28 or -1
            // passed to the public constructor. They accept 0, 1 and 2.
            default: return code == 0 || code == 1 || code == 2;
        }
    }

    static {
        // Runs once when the class is initialized and assigns each blank final field exactly once.
        // The compiler rejects the class if a field is missed or assigned twice. Each instance is
        // built through the public constructor with the number that matches its name.
        KIND_0 = new CodeKind(0);
        KIND_1 = new CodeKind(1);
        KIND_2 = new CodeKind(2);
        KIND_3 = new CodeKind(3);
        KIND_4 = new CodeKind(4);
        // KIND_5 and KIND_6 are the instances whose answers come from helpers outside this class,
        // through the cases for 5 and 6 in isValidCode.
        KIND_5 = new CodeKind(5);
        KIND_6 = new CodeKind(6);
        KIND_7 = new CodeKind(7);
        KIND_8 = new CodeKind(8);
        KIND_9 = new CodeKind(9);
        KIND_10 = new CodeKind(10);
        KIND_11 = new CodeKind(11);
        KIND_12 = new CodeKind(12);
        KIND_13 = new CodeKind(13);
        KIND_14 = new CodeKind(14);
        // KIND_15 is one of the eight instances that accept 0 to 3.
        KIND_15 = new CodeKind(15);
        KIND_16 = new CodeKind(16);
        KIND_17 = new CodeKind(17);
        KIND_18 = new CodeKind(18);
        KIND_19 = new CodeKind(19);
        KIND_20 = new CodeKind(20);
        KIND_21 = new CodeKind(21);
        KIND_22 = new CodeKind(22);
        KIND_23 = new CodeKind(23);
        KIND_24 = new CodeKind(24);
        // Passing 25 gives this instance the rule with the separate powers of two up to 128.
        KIND_25 = new CodeKind(25);
        // Passing 26 ties this instance to the provider table in isKnownProvider. It is the only
        // shared instance that reads Provider constants.
        KIND_26 = new CodeKind(26);
        // Passing 27 matches no case of its own in isValidCode, so this instance uses the default
        // rule.
        KIND_27 = new CodeKind(27);
    }
}
