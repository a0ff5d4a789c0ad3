/*
 * Builds Buttons, Labels, TextBoxes, Images and SeekBar sliders at run time inside an App Inventor
 * arrangement, and raises blocks events when they are used. Each creator casts the arrangement's
 * view to a FrameLayout and adds the new child. It then sizes and places the child through its
 * FrameLayout.LayoutParams, scaling every dimension by the screen density read once in the
 * constructor. The index argument becomes the view id, which is how RemoveViewAt later finds
 * views; ListViews and RemoveAll walk or clear the same container. Clicks go through overloaded
 * listener factories into ViewClicked, and slider moves are mapped from a 0 to 100 progress onto
 * the caller's range before PositionChanged or StopTrackingTouch fire.
 */
package com.BrineRen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.ViewUtil;

import java.io.IOException;

@DesignerComponent (version = com.BrineRen.BrineRen.VERSION, description = "Create Buttons, Labels, TextBoxes, Images  and Sliders by code. Rotate view. Remove view. Event when clicked. Vertical Slider. Set new font. Sample Author - SAMPLE.EXAMPLE ", category = ComponentCategory.EXTENSION, nonVisible = true, iconName = "http://icons.example/crearview.png")
@SimpleObject(external=true)
public class BrineRen extends AndroidNonvisibleComponent implements Component {
	
	// Passed to the DesignerComponent annotation as the component's version.
	public static final int VERSION = 3;
	private ComponentContainer container;
	private Context context;
	// Pixels per density-independent unit, fixed at construction; every width, height and margin
	// is multiplied by it and truncated, so with density 1.5 a margin of 15 becomes 22 px.
	private float density;
	private Button addButton;
	// Holds the background of the most recent TextBox created with backgroundColor 1, and is
	// overwritten on each such call.
	private Drawable defaultTextBoxDrawable;
	// True when running inside the companion; it decides whether fonts are read from a file or
	// from the assets.
	private boolean isRepl = false;
	// Keeps the picture name of the latest Image call, with null replaced by an empty string.
	private String picturePath = "";

	public BrineRen(ComponentContainer container) {
		super(container.$form());
		this.container = container;
		context = container.$context();
		density = container.$form().getResources().getDisplayMetrics().density;	
		// The companion runs its form as a ReplForm, so this type check alone tells the two modes
		// apart.
		if (form instanceof ReplForm) {
			isRepl = true;
		}

	}
	
	
	// Each call loads the font again when fontTypeface is not empty; an empty name keeps the
	// default typeface. Clicks go through the Button overload of getOnClickDoSomething, which
	// reports the text given here and not any later text.
	@SimpleFunction(description = "Create Button. Margin referred to arrangement. Rotate: set number 0 to 360.")
	public void Button(HVArrangement layout,  String text, int index, int width, int height, int leftMargin, int topMargin, float rotate, final String fontTypeface) {

		
		// The cast requires the arrangement's view to be a FrameLayout; any other view type throws
		// ClassCastException here.
		final FrameLayout disposicion = (FrameLayout) layout.getView();

		final Button addButton=new Button(context);
	    addButton.setText(text);
	    addButton.setId(index);
	    addButton.setRotation(rotate);
	    // In the companion the font is read from external storage, in a built app from the assets
	    if(!"".equals(fontTypeface) && isRepl == true){
	    Typeface typeFace= Typeface.createFromFile(Environment.getExternalStorageDirectory().getPath()+"/AppInventor/assets/"+fontTypeface);
	    addButton.setTypeface(typeFace);
	    }
	    if(!"".equals(fontTypeface) && isRepl == false){
	    	Typeface typeFace= Typeface.createFromAsset(context.getAssets(), fontTypeface);
	 	    addButton.setTypeface(typeFace);
	    }
		// addView must come before the params are read: it gives the child default FrameLayout
		// layout params, which the cast below relies on and which are null on a view not yet
		// added.
		disposicion.addView(addButton);
		
		 FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addButton.getLayoutParams();
			// Arguments are in density-independent units; for example a topMargin of 20 on a
			// density 2.0 screen becomes 40 px.
			param.leftMargin = (int) (leftMargin*density);
			param.topMargin = (int) (topMargin*density);
			param.height = (int) (height*density);
			param.width = (int) (width*density);
		
	    addButton.setOnClickListener(getOnClickDoSomething(addButton, text, index));
	    // Setting the params again makes the container lay the child out with the new margins and
	    // size.
	    addButton.setLayoutParams(param);
	 
	}
	
	  // Picked for Buttons because Button is more specific than TextView; the text reported is the
	  // one captured when the button was made.
	  View.OnClickListener getOnClickDoSomething(final Button button,final String text,  final int index) {
	    return new View.OnClickListener() {
	      @Override
	    public void onClick(View v) {
	        ViewClicked (text, index);
	      }
	    };
	  }
	  
	  
	  // The index is matched against the ids set by the creators, not against child positions; an
	  // id that no view has removes nothing.
	  @SimpleFunction(description = "Remove view. When you remove one of the views, they all shift back. So element 1 becomes 0 and 2 becomes 1, etc..")
	  public void RemoveViewAt(HVArrangement layout, final int index) {
		  
		  FrameLayout disposicion = (FrameLayout) layout.getView();
				// Every child whose id matches is removed. Because removal shifts later children
				// down by one, i steps back after a removal so that the next child is compared too.
				// Ids are not renumbered.
				for (int i = 0; i < disposicion.getChildCount(); i++) {
				View v1 = disposicion.getChildAt(i);
				if 	(v1.getId()== index){
					disposicion.removeViewAt(i);
					i--;
	  
	  }
	  }
	  }  
	
	
	// Clears every child of the arrangement's FrameLayout; the arrangement itself stays on screen
	// and can be filled again.
	@SimpleFunction(description = "Remove all views. Include this layout.")
	public void RemoveAll (HVArrangement layout) {
		  FrameLayout disposicion = (FrameLayout) layout.getView();
		    disposicion.removeAllViews();
	
	}


	// Colors are Android color ints, fontSize goes to setTextSize in scaled pixels, and
	// textAlignment is handed straight to setGravity as Android Gravity flags.
	@SimpleFunction(description = "Create Label. Margin referred to arrangement. TextAlignment: try with number 0 to 6. Rotate: set number 0 to 360.")
	public void Label(HVArrangement layout,  String text, int index, int width, int height, int leftMargin, int topMargin, int backgroundColor, int textColor, float fontSize, int textAlignment, float rotate, String fontTypeface) {
		
		final FrameLayout disposicion = (FrameLayout) layout.getView();

		final TextView addLabel=new TextView(context);
	    addLabel.setText(text);
	    addLabel.setId(index);
	    addLabel.setRotation(rotate);
	    addLabel.setBackgroundColor(backgroundColor);
	    addLabel.setTextColor(textColor);
	    addLabel.setTextSize(fontSize);
	    addLabel.setGravity(textAlignment);
	    if(!"".equals(fontTypeface) && isRepl == true){
	    Typeface typeFace= Typeface.createFromFile(Environment.getExternalStorageDirectory().getPath()+"/AppInventor/assets/"+fontTypeface);
	    addLabel.setTypeface(typeFace);
	    }
	    if(!"".equals(fontTypeface) && isRepl == false){
	    	Typeface typeFace= Typeface.createFromAsset(context.getAssets(), fontTypeface);
	 	    addLabel.setTypeface(typeFace);
	    }
	    disposicion.addView(addLabel);   
	    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addLabel.getLayoutParams();
		param.leftMargin = (int) (leftMargin*density);
		param.topMargin = (int) (topMargin*density);
		param.height = (int) (height*density);
		param.width = (int) (width*density);
	    addLabel.setOnClickListener(getOnClickDoSomething(addLabel, text, index));
	    addLabel.setLayoutParams(param);
	}
	  
	  // Used for Labels, since TextView is the static type of the argument; like a button, a label
	  // reports its creation text.
	  View.OnClickListener getOnClickDoSomething(final TextView label,final String text,  final int index) {
	    return new View.OnClickListener() {
	      @Override
	    public void onClick(View v) {
	        ViewClicked (text, index);
	      }
	    };
	  }
	  
	  
	  
	  // Apart from the background rule and the input type, it follows the same add-then-size steps
	  // as Label, with no rotation.
	  @SimpleFunction(description = "Create EditText. Margin referred to arrangement. TextAlignment: try with number 0 to 6. TextBox with frame set backgroundColor = 1")
		public void TextBox(HVArrangement layout,  String text, int index, int width, int height, int leftMargin, int topMargin, int backgroundColor, int textColor, float fontSize, int textAlignment, String fontTypeface, boolean numbersOnly) {
			
			final FrameLayout disposicion = (FrameLayout) layout.getView();
			final EditText addEditText=new EditText(context);
		    addEditText.setText(text);
		    addEditText.setId(index);
		    // backgroundColor 1 keeps the default framed TextBox background
		    if(backgroundColor==1){
		    	// The drawable read here is this EditText's own default background, set back on
		    	// the same view, so the framed look stays.
		    	defaultTextBoxDrawable = addEditText.getBackground();
		    	ViewUtil.setBackgroundDrawable(addEditText, defaultTextBoxDrawable);
		    }
		    else{
		    	addEditText.setBackgroundColor(backgroundColor);
		    }
		    addEditText.setTextColor(textColor);
		    addEditText.setTextSize(fontSize);
		    addEditText.setGravity(textAlignment);
		    if(!"".equals(fontTypeface) && isRepl == true){
			    Typeface typeFace= Typeface.createFromFile(Environment.getExternalStorageDirectory().getPath()+"/AppInventor/assets/"+fontTypeface);
			    addEditText.setTypeface(typeFace);}
			    if(!"".equals(fontTypeface) && isRepl == false){
			    	Typeface typeFace= Typeface.createFromAsset(context.getAssets(), fontTypeface);
			    	addEditText.setTypeface(typeFace);
			    }
		    // With numbersOnly the keyboard accepts signed decimals; otherwise the text may span
		    // several lines.
		    if(numbersOnly==true){
		    	addEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED);
		       
		    }
		    else{
		    	addEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		    }
		    disposicion.addView(addEditText);  
		    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addEditText.getLayoutParams();
			param.leftMargin = (int) (leftMargin*density);
			param.topMargin = (int) (topMargin*density);
			param.height = (int) (height*density);
			param.width = (int) (width*density);
			
		    addEditText.setOnClickListener(getOnClickDoSomething(addEditText, text, index));
		    addEditText.setLayoutParams(param);
		}
		  
		  // Chosen for TextBoxes because EditText is more specific than TextView. Unlike the other
		  // overloads, it reads the box's current text at click time, so ViewClicked carries what
		  // the user typed.
		  View.OnClickListener getOnClickDoSomething(final EditText textBox,final String text,  final int index) {
		    return new View.OnClickListener() {
		      @Override
		    public void onClick(View v) {
		        String texto = textBox.getText().toString();
		    	ViewClicked (texto, index);
		      }
		    };
		  }
		  
		  
		  // The picture is looked up through MediaUtil against the form, so asset names work; the
		  // image view is added even when loading fails.
		  @SimpleFunction(description = "Create Image. Margin referred to arrangement. Picture in asset.")
			public void Image(HVArrangement layout,  final String picture, int index, int width, int height, int leftMargin, int topMargin, float rotate) {
				
				final FrameLayout disposicion = (FrameLayout) layout.getView();
				final ImageView addImage=new ImageView(context);
			    addImage.setId(index);
				addImage.setRotation(rotate);
				picturePath = picture == null ? "" : picture;
				Drawable drawable = null;
				// An IOException is swallowed and leaves drawable null, so the ImageView is still
				// added and sized.
				try {
				drawable = MediaUtil.getBitmapDrawable(container.$form(), picturePath);
				} catch (IOException ioe) {
				}
				disposicion.addView(addImage);
				
				
				FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addImage.getLayoutParams();
				param.leftMargin = (int) (leftMargin*density);
				param.topMargin = (int) (topMargin*density);
				param.height = (int) (height*density);
				param.width = (int) (width*density);

				ViewUtil.setImage(addImage, drawable);
				
				// The click reports the picture argument as given, which may be null, and not the
				// cleaned picturePath.
				addImage.setOnClickListener(getOnClickDoSomething(addImage, picture, index));
				addImage.setLayoutParams(param);
				   
				
				
			}
			  
			  View.OnClickListener getOnClickDoSomething(final ImageView image,final String picture,  final int index) {
			    return new View.OnClickListener() {
			      @Override
			    public void onClick(View v) {
			       
			    	ViewClicked (picture, index);
			      }
			    };
			  }
		  
		  
		  // Joins each child's toString in child order with no separator; an empty arrangement
		  // returns an empty string.
		  @SimpleFunction(description = "Get information of views.")
		  public String ListViews (HVArrangement layout) {
			  FrameLayout disposicion = (FrameLayout) layout.getView();
				String todos ="";
						for (int i = 0; i < disposicion.getChildCount(); i++) {
						View v1 = disposicion.getChildAt(i);
						todos = todos  + v1.toString();
				  		}
						
						return(todos);
			  
			  
		  }
		  
		  
	// minValue and maxValue are final so the listener can still use them after this method
	// returns.
	@SimpleFunction(description = "Create Slider. Margin referred to arrangement. Rotate: set number 0 to 360.")
	public void Slider (HVArrangement layout, int index, int width, int height, int leftMargin, int topMargin, final int minValue, final int maxValue, int initialPosition, int progressColor, int backgroundColor, float rotate) {
		
		final FrameLayout disposicion = (FrameLayout) layout.getView();

		final SeekBar addSeekBar=new SeekBar(context);
		
	    addSeekBar.setId(index);
	    addSeekBar.setRotation(rotate);
	    // Each tint list is built from a single color int, so the same color is used in every
	    // state.
	    addSeekBar.setProgressTintList (ColorStateList.valueOf(progressColor));
	    addSeekBar.setProgressBackgroundTintList (ColorStateList.valueOf(backgroundColor));
	    disposicion.addView(addSeekBar);  
	    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addSeekBar.getLayoutParams();
		param.leftMargin = (int) (leftMargin*density);
		param.topMargin = (int) (topMargin*density);
		param.height = (int) (height*density);
		param.width = (int) (width*density);
		addSeekBar.setLayoutParams(param);
		
		// The SeekBar runs from 0 to 100; map it onto the minValue..maxValue range
		addSeekBar.setProgress(maxValue == minValue ? 0 : (initialPosition-minValue) * 100 / (maxValue-minValue));
		// The listener is attached only afterwards, so the setProgress above raises no event and
		// this explicit call reports initialPosition itself rather than the rounded progress. For
		// min 10, max 50 and initial 33, the progress is 23*100/40 = 57 after integer division,
		// while this event reports 33.
		PositionChanged(initialPosition);
		
		

		// onStartTrackingTouch does nothing; only progress changes and the end of a touch raise
		// events.
		addSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
		    public void onStopTrackingTouch(SeekBar seekBar) {
		      // Maps the progress back onto the range: with min 10, max 50 and progress 57 the
		      // result is 40*57/100+10 = 32.8, so reported values are not rounded to whole
		      // numbers.
		      float thumbPosition = (float)(maxValue-minValue) * seekBar.getProgress() / 100.0F + minValue;
		      
		  	      StopTrackingTouch(thumbPosition);
		 
		    	  
		      
		    	
		    }
		    
		    @Override
		    public void onStartTrackingTouch(SeekBar seekBar) {
		     
		      
		    }
		    
		    // Fires for user drags and for programmatic changes alike, since fromUser is not
		    // checked.
		    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
		      float thumbPosition = (float)(maxValue-minValue) * progresValue / 100.0F + minValue;
		      PositionChanged(thumbPosition);
		    }
		  });

	   

	}
	  
	 private void setSeekbarPosition() {
		}
	 
	 // Raised by every click listener created here, including those on Images. selection is the
	 // text or picture name and selectionIndex is the view's id.
	 @SimpleEvent(description = "When click over a Button, Label or TextBox fire this event. ")
	 public void ViewClicked (String selection, int selectionIndex) {
		 EventDispatcher.dispatchEvent(this, "ViewClicked", new Object[]{selection, selectionIndex});
	 }
	 
	 // Fired once when a slider is created, with its initial position, and then on every progress
	 // change.
	 @SimpleEvent(description = "Returns the position of slider thumb.")
	 public void PositionChanged (float thumbPosition) {
		 EventDispatcher.dispatchEvent(this, "PositionChanged", new Object[]{thumbPosition});
	 }
	 
	 // Fired when the user lifts a finger off a slider, with the mapped position at that moment.
	 @SimpleEvent(description = "Event when stop touch slider.")
	 public void StopTrackingTouch (float thumbPosition) {
		 EventDispatcher.dispatchEvent(this, "StopTrackingTouch", new Object[]{thumbPosition});
	 }
	
}
