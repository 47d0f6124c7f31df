/*
 * Shows one FAQ entry. The "question" extra becomes plain text, and the "answer" extra is rendered
 * as HTML in a WebView placed inside the base layout.
 */
package com.sysaza.tree.android.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FaqDetails extends BaseActivity
{
	LinearLayout FaqDetailsBasell ,base_LY_top;
	RelativeLayout FaqDetailsinflate;
	WebView faq_answer_datails_page;
	TextView faq_question_datails_page;
	String strQuestion ="",strAnswer="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		FaqDetailsBasell =(LinearLayout)findViewById(R.id.baseLinearLayout);
		
		FaqDetailsinflate = (RelativeLayout)getLayoutInflater().inflate(R.layout.faq_details, null);	
		FaqDetailsBasell.addView(FaqDetailsinflate);
		faq_question_datails_page = (TextView)FaqDetailsBasell.findViewById(R.id.faq_question_datails_page);
		faq_answer_datails_page = (WebView)FaqDetailsBasell.findViewById(R.id.faq_answer_datails_page);
		
		
		
		// getExtras() is null when no bundle was attached, so this screen relies on its caller
		// passing both keys, as FaqFalse does.
		Bundle b = getIntent().getExtras();
		strQuestion = b.getString("question");
		strAnswer = b.getString("answer");
		faq_question_datails_page.setText(strQuestion);
		
		// The answer is HTML, loaded as it is: a percent or hash sign in it is plain text.
		faq_answer_datails_page.loadDataWithBaseURL(null, strAnswer, "text/html", "utf-8", null);
		
	}
}
