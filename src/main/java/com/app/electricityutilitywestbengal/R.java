package com.app.electricityutilitywestbengal;

public final class R {

    public static final class anim {
        public static int dialog_pop = 2130968604;
        public static int slide_down = 2130968621;
        public static int slide_up = 2130968622;

        private anim() {
        }
    }

    public static final class animator {
        public static int button_state_animator = 2130837504;

        private animator() {
        }
    }

    public static final class array {
        public static int phase_array = 2130903045;
        public static int tariff_class_array = 2130903046;

        private array() {
        }
    }

    public static final class color {
        public static int amber_300 = 2131099675;
        public static int app_background = 2131099678;
        public static int app_button_color = 2131099679;
        public static int app_text_color = 2131099680;
        public static int background_light = 2131099683;
        public static int bill_header = 2131099686;
        public static int black = 2131099688;
        public static int blue = 2131099689;
        public static int blue_600 = 2131099690;
        public static int buttonBackground = 2131099701;
        public static int button_disabled_color = 2131099702;
        public static int button_login_color = 2131099703;
        public static int cardDefaultBg = 2131099708;
        public static int cardDueSoonBg = 2131099709;
        public static int cardOverdueBg = 2131099710;
        public static int cardPaid = 2131099711;
        public static int cardUpcoming = 2131099712;
        public static int cardUrgent = 2131099713;
        public static int cobalt_blue = 2131099718;
        public static int colorAccent = 2131099719;
        public static int colorAccent2 = 2131099720;
        public static int colorPrimary = 2131099721;
        public static int colorPrimary2 = 2131099722;
        public static int colorPrimaryDark = 2131099723;
        public static int dark_gray = 2131099735;
        public static int dueSoonBg = 2131099778;
        public static int fab_connector_color = 2131099781;
        public static int gray = 2131099784;
        public static int gray_100 = 2131099785;
        public static int gray_300 = 2131099786;
        public static int green = 2131099787;
        public static int grey = 2131099788;
        public static int headerColor = 2131099789;
        public static int holo_yellow = 2131099792;
        public static int light_background_color = 2131099793;
        public static int light_gray = 2131099794;
        public static int light_pastel_green = 2131099795;
        public static int light_yellow = 2131099796;
        public static int microsoft_blue = 2131100396;
        public static int nav_item_color_state = 2131100452;
        public static int neon_yellow = 2131100453;
        public static int overdueBg = 2131100456;
        public static int overlay_color = 2131100457;
        public static int paidBg = 2131100458;
        public static int pink_200 = 2131100459;
        public static int primaryColor = 2131100460;
        public static int primaryDark = 2131100461;
        public static int primaryDark_new = 2131100462;
        public static int primaryTextColor = 2131100463;
        public static int purple_200 = 2131100472;
        public static int purple_500 = 2131100473;
        public static int purple_700 = 2131100474;
        public static int red = 2131100475;
        public static int row_alternate = 2131100478;
        public static int semi_transparent = 2131100483;
        public static int soft_blue = 2131100484;
        public static int soft_orange = 2131100485;
        public static int soft_yellow = 2131100486;
        public static int teal_200 = 2131100493;
        public static int teal_700 = 2131100494;
        public static int teal_900 = 2131100495;
        public static int text_secondary = 2131100496;
        public static int white = 2131100499;

        private color() {
        }
    }

    public static final class drawable {
        public static int ad_block = 2131230840;
        public static int adblock = 2131230841;
        public static int ami = 2131230842;
        public static int app_icon = 2131230843;
        public static int app_icon_black = 2131230844;
        public static int app_icon_color = 2131230845;
        public static int app_icon_resized = 2131230846;
        public static int background_gradient = 2131230849;
        public static int background_gradient2 = 2131230850;
        public static int barcodenew = 2131230851;
        public static int bg_card_rounded = 2131230852;
        public static int bg_chip_due = 2131230853;
        public static int bg_table = 2131230854;
        public static int bill = 2131230855;
        public static int blinking_dot = 2131230856;
        public static int bookmark = 2131230857;
        public static int bookmark2 = 2131230858;
        public static int button_background = 2131230867;
        public static int button_default_background = 2131230868;
        public static int button_disabled_background = 2131230869;
        public static int button_gradient = 2131230870;
        public static int button_login_background = 2131230871;
        public static int button_pressed_background = 2131230872;
        public static int button_ripple = 2131230873;
        public static int button_rounded_background = 2131230874;
        public static int calendar = 2131230875;
        public static int camera = 2131230876;
        public static int circular = 2131230877;
        public static int consumer_detail = 2131230897;
        public static int custom_progress_bar = 2131230898;
        public static int decorated_heading_background = 2131230899;
        public static int delete = 2131230900;
        public static int demand = 2131230901;
        public static int dockter_register = 2131230907;
        public static int download = 2131230908;
        public static int download_share = 2131230909;
        public static int edit = 2131230910;
        public static int electric_conn = 2131230911;
        public static int electric_meter = 2131230912;
        public static int employee_service = 2131230913;
        public static int eoffice = 2131230914;
        public static int eoffice_banner = 2131230915;
        public static int erp = 2131230916;
        public static int error = 2131230917;
        public static int existing_consumer = 2131230918;
        public static int file_download = 2131230919;
        public static int file_download_24 = 2131230920;
        public static int file_save_24 = 2131230921;
        public static int fivestar = 2131230924;
        public static int flashlight = 2131230925;
        public static int flashlight_off = 2131230926;
        public static int flashlight_on = 2131230927;
        public static int gallery = 2131230928;
        public static int gallery2 = 2131230929;
        public static int glass_card_background = 2131230930;
        public static int glassmorphic_background = 2131230931;
        public static int google_play_stars = 2131230932;
        public static int gradient_button_view_bill = 2131230935;
        public static int graffiti_heading_background = 2131230936;
        public static int hand_scroll = 2131230937;
        public static int history = 2131230938;
        public static int ic_arrow_down = 2131230940;
        public static int ic_barcode = 2131230941;
        public static int ic_bill = 2131230942;
        public static int ic_certificate = 2131230949;
        public static int ic_checkmark = 2131230950;
        public static int ic_close = 2131230953;
        public static int ic_combined_qr_barcode = 2131230954;
        public static int ic_dashboard_black_24dp = 2131230955;
        public static int ic_erp = 2131230956;
        public static int ic_grievance = 2131230957;
        public static int ic_history = 2131230958;
        public static int ic_home_black_24dp = 2131230959;
        public static int ic_launcher_background = 2131230961;
        public static int ic_launcher_foreground = 2131230962;
        public static int ic_notification_black_24dp = 2131230970;
        public static int ic_payments = 2131230971;
        public static int ic_pdf = 2131230972;
        public static int ic_phone = 2131230973;
        public static int ic_qr_code = 2131230974;
        public static int ic_receipt = 2131230975;
        public static int ic_share = 2131230977;
        public static int ic_sms_permission = 2131230978;
        public static int icon = 2131230979;
        public static int imageupload = 2131230980;
        public static int info_button = 2131230982;
        public static int multi_color_circle = 2131231041;
        public static int new_connection_icon = 2131231043;
        public static int new_solar_icon = 2131231044;
        public static int notification_new = 2131231053;
        public static int pay_bills = 2131231059;
        public static int phone_call = 2131231060;
        public static int pill_shape = 2131231061;
        public static int pin = 2131231062;
        public static int placeholder = 2131231063;
        public static int power_meter = 2131231064;
        public static int qr_code = 2131231065;
        public static int qr_frame_border = 2131231066;
        public static int qrcodenew = 2131231067;
        public static int reg_complaint = 2131231068;
        public static int reg_complaint2 = 2131231069;
        public static int register_complaints = 2131231070;
        public static int rotate_right = 2131231071;
        public static int rounded_background = 2131231072;
        public static int rounded_button = 2131231073;
        public static int rounded_button_background = 2131231074;
        public static int rounded_dialog_bg = 2131231075;
        public static int scan_area_border = 2131231076;
        public static int scan_frame_border = 2131231077;
        public static int share = 2131231078;
        public static int sms_services_table = 2131231079;
        public static int smsnoticehdpi = 2131231080;
        public static int smsnoticexhpi = 2131231081;
        public static int splash_screen = 2131231082;
        public static int swipe_up = 2131231083;
        public static int table_border = 2131231084;
        public static int tech_support = 2131231085;
        public static int torch_off = 2131231089;
        public static int torch_off2 = 2131231090;
        public static int torch_on = 2131231091;
        public static int torch_on2 = 2131231092;
        public static int translucent_background = 2131231093;
        public static int upload_pic = 2131231094;
        public static int view_bill = 2131231095;
        public static int view_status = 2131231096;
        public static int vista_style_progress = 2131231097;
        public static int wbsedcl_logo = 2131231098;
        public static int whatsapp = 2131231099;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_regular = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int about_message = 2131361806;
        public static int action_about = 2131361845;
        public static int additional_info = 2131361866;
        public static int analyzeButton = 2131361876;
        public static int app_info_header = 2131361881;
        public static int apply_online_button = 2131361882;
        public static int autoCompleteTextView = 2131361888;
        public static int banner_ad_container = 2131361893;
        public static int banner_container = 2131361894;
        public static int blinking_light = 2131361901;
        public static int bottom_navigation = 2131361904;
        public static int btnClearTables = 2131361914;
        public static int btnDownloadPdf = 2131361915;
        public static int btnDownloadReceipt = 2131361916;
        public static int btnPayNow = 2131361917;
        public static int btnScanCode = 2131361918;
        public static int btnUploadCode = 2131361919;
        public static int btnViewBill = 2131361920;
        public static int btn_cancel = 2131361921;
        public static int btn_got_it = 2131361922;
        public static int btn_grant = 2131361923;
        public static int btn_request_permission = 2131361924;
        public static int buttonForgetPassword = 2131361925;
        public static int buttonLogin = 2131361926;
        public static int buttonRequestOtp = 2131361928;
        public static int buttonSave = 2131361929;
        public static int buttonScanMeter = 2131361930;
        public static int buttonSubmit = 2131361931;
        public static int buttonViewStatus = 2131361932;
        public static int button_apply_online = 2131361933;
        public static int button_calculate_quotation = 2131361934;
        public static int button_check_status = 2131361935;
        public static int button_download1 = 2131361936;
        public static int button_download10 = 2131361937;
        public static int button_download11 = 2131361938;
        public static int button_download12 = 2131361939;
        public static int button_download13 = 2131361940;
        public static int button_download14 = 2131361941;
        public static int button_download2 = 2131361942;
        public static int button_download3 = 2131361943;
        public static int button_download4 = 2131361944;
        public static int button_download5 = 2131361945;
        public static int button_download6 = 2131361946;
        public static int button_download7 = 2131361947;
        public static int button_download9 = 2131361948;
        public static int button_estimate = 2131361949;
        public static int button_estimate_cost = 2131361950;
        public static int button_lodge_complaint = 2131361951;
        public static int button_save_estimate = 2131361952;
        public static int button_today = 2131361953;
        public static int button_view_status = 2131361954;
        public static int button_wberc11 = 2131361955;
        public static int button_wberc23 = 2131361956;
        public static int button_wberc36 = 2131361957;
        public static int button_wberc46 = 2131361958;
        public static int button_wberc48 = 2131361959;
        public static int button_wberc52 = 2131361960;
        public static int button_wberc53 = 2131361961;
        public static int button_wberc55 = 2131361962;
        public static int calculate_quotation_button = 2131361964;
        public static int cardBilling = 2131361967;
        public static int cardButtonContainer = 2131361968;
        public static int cardChatWhatsApp = 2131361969;
        public static int cardDial19121 = 2131361970;
        public static int cardLodgeGrievance = 2131361971;
        public static int cardNavigateToForm = 2131361972;
        public static int cardScan = 2131361973;
        public static int cardUpload = 2131361974;
        public static int cardViewEmployeeDetails = 2131361975;
        public static int card_contact_report = 2131361976;
        public static int card_employee = 2131361977;
        public static int card_existing_services = 2131361978;
        public static int card_grid = 2131361979;
        public static int card_normal_connection = 2131361980;
        public static int card_pay_bills = 2131361981;
        public static int card_permission = 2131361982;
        public static int card_solar_connection = 2131361983;
        public static int centerProgressBar = 2131361988;
        public static int circularsListView = 2131361998;
        public static int con_id_input = 2131362009;
        public static int con_id_input_layout = 2131362010;
        public static int consumerIdEditText = 2131362013;
        public static int consumerIdInputLayout = 2131362014;
        public static int containerBills = 2131362016;
        public static int contentContainer = 2131362018;
        public static int coordinatorLayout = 2131362023;
        public static int coordinator_layout = 2131362024;
        public static int current_load_input = 2131362029;
        public static int dateTextView = 2131362035;
        public static int developers_header = 2131362048;
        public static int developers_names = 2131362049;
        public static int dialog_icon = 2131362051;
        public static int dialog_message = 2131362052;
        public static int dialog_title = 2131362053;
        public static int disclaimer_header = 2131362061;
        public static int disclaimer_text = 2131362062;
        public static int dismissButton = 2131362064;
        public static int dismissOverlayButton = 2131362065;
        public static int docsContainer = 2131362066;
        public static int downloadButton = 2131362067;
        public static int download_path_note = 2131362068;
        public static int downloads = 2131362069;
        public static int editButton = 2131362084;
        public static int editTextApplicationNo = 2131362085;
        public static int editTextConsumerId = 2131362086;
        public static int editTextInstallationNo = 2131362087;
        public static int editTextLoginId = 2131362088;
        public static int editTextPassword = 2131362089;
        public static int editTextUserId = 2131362090;
        public static int editTextViewConsumerId = 2131362091;
        public static int empty_view = 2131362096;
        public static int extra_load_input = 2131362106;
        public static int fab = 2131362107;
        public static int fabDownloadShare = 2131362108;
        public static int fab_overlay = 2131362109;
        public static int fab_speed_dial_container = 2131362110;
        public static int fixed_greeting_container = 2131362129;
        public static int flashlightButton = 2131362130;
        public static int fragment_container = 2131362136;
        public static int fullscreenOverlay = 2131362139;
        public static int fullscreenOverlayProgressBar = 2131362140;
        public static int fullscreenOverlayText = 2131362141;
        public static int gif_normal_connection = 2131362145;
        public static int gif_solar_connection = 2131362146;
        public static int greetingText = 2131362151;
        public static int home = 2131362159;
        public static int iconDoc = 2131362165;
        public static int idTextView = 2131362168;
        public static int imageView = 2131362173;
        public static int imageViewEoffice = 2131362174;
        public static int imageViewFeedback = 2131362175;
        public static int infoOverlay = 2131362180;
        public static int infoText = 2131362181;
        public static int input_current_load = 2131362182;
        public static int input_estimate_reading = 2131362183;
        public static int input_estimate_reading_date = 2131362184;
        public static int input_last_reading = 2131362185;
        public static int input_last_reading_date = 2131362186;
        public static int interactionBlocker = 2131362187;
        public static int itemDocLayout = 2131362192;
        public static int layoutBillsPayments = 2131362198;
        public static int link_button = 2131362206;
        public static int loadingOverlay = 2131362209;
        public static int loginButton = 2131362210;
        public static int logo_image = 2131362211;
        public static int lottieAnimationView = 2131362212;
        public static int lottieSmallAnimation = 2131362213;
        public static int main_container = 2131362216;
        public static int manual1 = 2131362217;
        public static int manual2 = 2131362218;
        public static int manual3 = 2131362219;
        public static int menu_download = 2131362245;
        public static int menu_share = 2131362246;
        public static int messageTextView = 2131362248;
        public static int new_con = 2131362292;
        public static int nicknameTextView = 2131362293;
        public static int note_gross_amount = 2131362299;
        public static int note_phase_industrial = 2131362300;
        public static int notification = 2131362301;
        public static int notification_text = 2131362305;
        public static int orderDetailsTextView = 2131362326;
        public static int orderNoTextView = 2131362327;
        public static int output_billed_days = 2131362329;
        public static int output_demand_charge = 2131362330;
        public static int output_ed = 2131362331;
        public static int output_energy_charge = 2131362332;
        public static int output_epay_amount = 2131362333;
        public static int output_govt_subsidy = 2131362334;
        public static int output_gross_amount = 2131362335;
        public static int output_meter_rent = 2131362336;
        public static int output_minimum_charge = 2131362337;
        public static int output_total_due = 2131362338;
        public static int output_unit_consumed = 2131362339;
        public static int overlay = 2131362341;
        public static int pdfRecyclerView = 2131362352;
        public static int pinButton = 2131362357;
        public static int previewImageView = 2131362362;
        public static int previewView = 2131362363;
        public static int privacy_policy_link = 2131362364;
        public static int progressBar = 2131362365;
        public static int progressText = 2131362366;
        public static int quotation_by_appliances = 2131362369;
        public static int quotation_by_load = 2131362370;
        public static int quotation_options = 2131362371;
        public static int radioButtonApplication = 2131362373;
        public static int radioButtonConId = 2131362374;
        public static int radioButtonConsumerId = 2131362375;
        public static int radioButtonDocketNumber = 2131362376;
        public static int radioGroupComplaintType = 2131362377;
        public static int radioGroupviewbill = 2131362378;
        public static int rate_button = 2131362379;
        public static int recyclerView = 2131362382;
        public static int recycler_view_notifications = 2131362383;
        public static int remove_ads_button = 2131362384;
        public static int root = 2131362393;
        public static int rootContainer = 2131362394;
        public static int rotateButton = 2131362395;
        public static int scanAnimation = 2131362404;
        public static int scanAreaOverlay = 2131362405;
        public static int scan_code_button = 2131362406;
        public static int scrollContainer = 2131362409;
        public static int scrollHintHand = 2131362410;
        public static int scrollHintText = 2131362411;
        public static int scrollView = 2131362414;
        public static int security_deposit_amount_input = 2131362426;
        public static int security_deposit_input = 2131362427;
        public static int security_deposit_output = 2131362428;
        public static int service_connection_cost_input = 2131362432;
        public static int service_connection_cost_output = 2131362433;
        public static int share_icon = 2131362434;
        public static int snackbarContainer = 2131362445;
        public static int solar_manual = 2131362451;
        public static int spinner_phase = 2131362458;
        public static int spinner_tariff_class = 2131362459;
        public static int splashImage = 2131362460;
        public static int submitButton = 2131362480;
        public static int submit_button = 2131362482;
        public static int swipeRefreshLayout = 2131362484;
        public static int tableBills = 2131362486;
        public static int tablePayments = 2131362487;
        public static int textDocName = 2131362503;
        public static int textInputLayoutConsumerId = 2131362505;
        public static int textInputLayoutInstallationNo = 2131362506;
        public static int textInputLayoutLoginId = 2131362507;
        public static int textInputLayoutPassword = 2131362508;
        public static int textInputLayoutViewConsumerId = 2131362509;
        public static int textViewAddress = 2131362514;
        public static int textViewCccName = 2131362515;
        public static int textViewConsumerId = 2131362516;
        public static int textViewEmailId = 2131362517;
        public static int textViewEmployeeName = 2131362518;
        public static int textViewError = 2131362519;
        public static int textViewGreeting = 2131362520;
        public static int textViewHeading = 2131362521;
        public static int textViewInstallationNo = 2131362522;
        public static int textViewInstructions = 2131362523;
        public static int textViewJoiningDate = 2131362524;
        public static int textViewLastModified = 2131362525;
        public static int textViewLoad = 2131362526;
        public static int textViewMeterNo = 2131362527;
        public static int textViewMobileNo = 2131362528;
        public static int textViewName = 2131362529;
        public static int textViewNote = 2131362530;
        public static int textViewPhoneNumber = 2131362531;
        public static int textViewSecurityDeposit = 2131362532;
        public static int textViewSubHeading = 2131362533;
        public static int textViewSubtitle = 2131362534;
        public static int text_help = 2131362536;
        public static int tipsCard = 2131362547;
        public static int title_text = 2131362551;
        public static int toolbar = 2131362553;
        public static int toolbar_title = 2131362554;
        public static int total_amount_output = 2131362557;
        public static int total_load_output = 2131362558;
        public static int tvAmount = 2131362571;
        public static int tvConsumerId = 2131362572;
        public static int tvDueDateChip = 2131362573;
        public static int tvHeader = 2131362574;
        public static int tvPaymentStatus = 2131362575;
        public static int tvPermissionMessage = 2131362576;
        public static int tvReadingSchedule = 2131362577;
        public static int version_header = 2131362583;
        public static int version_info = 2131362584;
        public static int webView = 2131362596;
        public static int webViewContainer = 2131362597;
        public static int webViewQuotation = 2131362598;
        public static int webview = 2131362599;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about_app = 2131558428;
        public static int activity_calendar_preview = 2131558429;
        public static int activity_circular = 2131558430;
        public static int activity_complaint_form = 2131558431;
        public static int activity_complaint_management = 2131558432;
        public static int activity_consumer_details = 2131558433;
        public static int activity_consumer_details_display = 2131558434;
        public static int activity_download_payment_receipt = 2131558435;
        public static int activity_employee = 2131558436;
        public static int activity_employee_main_page = 2131558437;
        public static int activity_eoffice = 2131558438;
        public static int activity_estimatebills = 2131558439;
        public static int activity_existing_consumer_services = 2131558440;
        public static int activity_home = 2131558441;
        public static int activity_load_enhancement = 2131558442;
        public static int activity_main = 2131558443;
        public static int activity_meter_scan = 2131558444;
        public static int activity_new_connection = 2131558445;
        public static int activity_notifications = 2131558446;
        public static int activity_quotation_payments = 2131558447;
        public static int activity_smart_meter_documents = 2131558448;
        public static int activity_solar_connection = 2131558449;
        public static int activity_splash = 2131558450;
        public static int activity_viewbill = 2131558451;
        public static int activity_webview = 2131558452;
        public static int activity_webview_employee = 2131558453;
        public static int activity_webview_with_overlay = 2131558454;
        public static int bill_card_layout = 2131558455;
        public static int camera_activity = 2131558458;
        public static int circular_list_item = 2131558459;
        public static int dialog_image_preview = 2131558476;
        public static int dialog_manage_ids = 2131558477;
        public static int disclaimer_dialog_layout = 2131558478;
        public static int fragment_connection_type = 2131558480;
        public static int fragment_downloads = 2131558481;
        public static int item_doc_link = 2131558484;
        public static int item_notification = 2131558485;
        public static int layout_last_5_bills_payments = 2131558486;
        public static int list_item_consumer_id = 2131558487;
        public static int paybills = 2131558545;
        public static int permission_denied_card_layout = 2131558546;
        public static int row_complaint_sms = 2131558547;
        public static int sms_permission_dialog = 2131558551;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_navigation_menu = 2131689472;
        public static int main_menu = 2131689473;
        public static int menu_calendar_view = 2131689474;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int scan_frame = 2131886081;
        public static int scan_frame2 = 2131886082;
        public static int scan_frame3 = 2131886083;
        public static int success_animation = 2131886084;

        private raw() {
        }
    }

    public static final class string {
        public static int Start_io_id = 2131951617;
        public static int Unity_banner = 2131951618;
        public static int Unity_game_id = 2131951619;
        public static int Unity_interstitial = 2131951620;
        public static int Unity_rewarded = 2131951621;
        public static int ad_image_desc = 2131951649;
        public static int additional_info_text = 2131951650;
        public static int app_name = 2131951652;
        public static int download_note = 2131951692;
        public static int eoffice_image_desc = 2131951693;
        public static int fab_default_text = 2131951697;
        public static int heading_with_underline = 2131951713;
        public static int logo_desc = 2131951717;
        public static int tips = 2131951830;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int AppTheme_PopupOverlay = 2132017164;
        public static int Base_Theme_ElectricityUtilityWestBengal = 2132017243;
        public static int CustomBottomNavigationView = 2132017445;
        public static int HollowButton = 2132017446;
        public static int RateButton = 2132017481;
        public static int TableHeaderCell = 2132017561;
        public static int TextInputLayoutTheme = 2132017682;
        public static int Theme_ElectricityUtilityWestBengal = 2132017711;

        private style() {
        }
    }

    public static final class xml {
        public static int ad_services_config = 2132148224;
        public static int backup_rules = 2132148225;
        public static int data_extraction_rules = 2132148226;
        public static int file_paths = 2132148227;
        public static int remote_config_defaults = 2132148229;

        private xml() {
        }
    }

    private R() {
    }
}
