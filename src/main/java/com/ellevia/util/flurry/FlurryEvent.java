/*
 * Defines a set of fixed text labels as public static final String constants, loosely grouped by
 * blank lines. Callers refer to a label by its field name, so the same exact text is reused
 * wherever it is needed. Each value is a compile-time constant, so Java copies it into every class
 * that reads it, and an edited value takes effect only after those classes are recompiled.
 */
package com.ellevia.util.flurry;

public class FlurryEvent {
	/**
	 * Field names and values often use different wording, so go by the value text rather than the
	 * name; for example Click_Tick_Water_page holds "Add Water Information", not text about
	 * ticking.
	 */
	public static final String Invitation_section = "Invitation Information";
	public static final String Click_Yes_to_Event = "Click Yes Event Information";
	public static final String Click_Tick_Water_page = "Add Water Information";
	public static final String Timeline_Add_Picture= "Timeline Add Picture Information";
	public static final String Where_are_you_in_your_journey_Update_in_Timeline ="Where are you in your journey Update in Timeline Information";
	public static final String Timeline_Page = "Timeline Information";
	
	public static final String Step_chalng_info = "Step Challenge Information";
	public static final String Our_website 			 = "Our Website Information";
	public static final String Contact_Us 			 ="Contact Us Information";
	public static final String Contact_Us_Ask_me_question = "Ask A Question Information";
	
	public static final String AboutUsPage ="About Us Information";
	public static final String AsktheCounselor ="Ask Our Counselor Information";
	public static final String AsktheNurse=" Ask the Nurse Information";
	public static final String BeforeAfterPage="Before & After Information";
	public static final String DischargeInstructionsPage="Discharge Instructions Information";
	public static final String Faq_Page="FAQ Information";
	public static final String RecommendedReading="Recommended Reading  Information";
	public static final String Recipes_Page="Recipes Information";
	public static final String Videos="Videos Information";
	public static final String PeriOperativeDietPage="Pre-Op Diet Information";
	public static final String SurgeryManuals="Surgery Manuals Information";
	public static final String View_Ask_A_Dietitian="Ask A Dietitian Information";
	public static final String View_Our_Team="Our Team Information";
	
	public static final String PLEASE_CONATCT_ME="Please Contact Me Information";
	public static final String Vitamins_SupplementsPage ="Vitamins & Supplements Information";
	public static final String WeightLossSurgeryPage="Weight Loss Surgery Information";
	
	/**
	 * Log_Weight_Page holds "Weigh Me Information", while Weigh_me_Graph_information below adds
	 * "Graph", so the two stay separate values.
	 */
	public static final String FoodLog_page = "Food Log Information";
	public static final String Log_Water_page = "Water Log Information";
	public static final String Log_Weight_Page = "Weigh Me Information";
	public static final String Calender_View_Page =" Calender Information";
	public static final String Leaderboard_fitbit="Leaderbaord Information";
	public static final String Userboard_fitbit="User Board Information";
	/**
	 * Unlike most labels here, this value ends in "Browse" rather than "Information".
	 */
	public static final String SUPPORT_GROUP_SECTION = "Support Group Section Browse";

	public static final String REQUEST_Appointment_Submit = "Request Appointment Submit Information";
	/**
	 * This field and RSVP_TO_SEMINARS carry no "Information" suffix, unlike most fields in this
	 * class.
	 */
	public static final String Appointment_Requests =  "Appointment Requests";
	public static final String RSVP_TO_SEMINARS = "RSVP To Seminars";
	public static final String ONLINE_SEMINAR_INFO = "Online Seminar Information";
	public static final String	CONSIDERING_SURGERY_INFO ="Considering Surgery Information";

	/**
	 * The View-prefixed fields mostly hold a "Detail" label that differs from the matching field
	 * above. For example, Faq_Page gives "FAQ Information" while View_Faq gives "FAQ Detail
	 * Information", so the two are distinct strings. View_profile_page and ViewMyJourney carry no
	 * "Detail".
	 */
	public static final String View_Faq="FAQ Detail Information";
	public static final String View_Vitamins_Supplements="Vitamins & Supplements Detail Information";
	
	public static final String View_Recipes="Recipes Detail Information";
	public static final String View_profile_page="Our Team Profile Information";
	public static final String ViewDischargeInstructions="Discharge Paperwork Detail Information";
	public static final String ViewWeightLossSurgery="Weight Loss Surgery Detail Information";
	public static final String ViewPeriOperativeDiet ="Pre - Op Diet Detail Information";
	public static final String ViewBeforeAfter ="Before And After Detail Information";
	public static final String ViewMyJourney = "My Journey Information";
	/**
	 * The two advocate fields hold distinct values: this one adds "A Question From" and the next
	 * does not, so each is a separate label.
	 */
	public static final String askOurAdvocateQuestion = "Ask A Question From Our Advocate Information";
	public static final String askOurAdvocate = "Ask Our Advocate Information";
	public static final String Ask_A_Question_from_Dietitian="Ask A Question From Dietitian Information";
	public static final String Weigh_me_Graph_information = "Weigh Me Graph Information";
	public static final String OurPromise = "Our Promise Information";
	public static final String Testimonial = "Testimonial Information";
	public static final String MapPage = "Map Information";
	
	
	
}
