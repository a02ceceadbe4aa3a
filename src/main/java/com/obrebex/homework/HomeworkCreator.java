/*
 * Writes and reads homework text files in a homework folder under /sdcard named after the app,
 * keeping pending calculations and the last status message in one shared Homework instance.
 * Calculations queue through addCalculation until createHomework appends them to drafthomework.txt
 * and empties the queue; clearHomework resets that file, and saveHomework writes given text to a
 * named file. Every file method catches any exception and stores its message as the status instead
 * of throwing; on success a string resource is stored there instead, and getErrorsHomework returns
 * whichever was last.
 */
package com.obrebex.homework;

import android.app.Activity;

import com.mainframe.diablocode.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

public class HomeworkCreator { 
	/**
	 * Set on each createHomework call to the same list object that homework holds.
	 */
	private List<String> mycalculations;
	/**
	 * Created once per creator, so calculations, title and status persist across calls on this
	 * instance.
	 */
	private Homework homework = new Homework();  
	/**
	 * Appends the calculations added since the last call to the draft file, one per line.
	 */
	public Homework createHomework(Activity activity) {
		// append the pending calculations to the draft file
		try
	    {                   
	        File myFolder = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework");
            myFolder.mkdirs();
	        File myFile = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework/drafthomework.txt");
	        // Captured before the file is created, so the header line below is written only when
	        // the file did not exist at the start of this call.
	        boolean boExistFile = myFile.exists();
            if (!boExistFile){
				myFile.createNewFile();
            }
	        // The true flag opens in append mode; e.g. queued "2+2=4" and "3*3=9" become two new
	        // lines after whatever the file already holds.
	        try (FileOutputStream fOut = new FileOutputStream(myFile,true);
		        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
		        if (!boExistFile){
			       myOutWriter.append(activity.getString(R.string.application_name) + "\n");
		        }
			    
			    mycalculations = homework.getCalculation(); 
		        for (String entry:mycalculations)
		        {
		        	myOutWriter.append(entry + "\n"); 
		        }                       
	        }
	        // Reached only after the writer has closed without an exception; if anything above
	        // throws, the catch skips this and the calculations stay queued.
	        mycalculations.clear();
	        // The status receives a resource message on success too, so getErrorsHomework returns
	        // text after either outcome.
	        homework.setHomeworkError(activity.getString(R.string.msg_calcsave));
	    }
	    catch (Exception e)
	    {
	    	homework.setHomeworkError(e.getMessage()); 
	    }
	    return homework;
	}
	
	/**
	 * Opening without the append flag truncates the file; the header line is written again, so a
	 * cleared draft is as a new one.
	 */
	public Homework clearHomework(Activity activity) {
		// truncate the draft file
		try
	    {                   
	        File myFolder = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework");
            myFolder.mkdirs();
	        File myFile = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework/drafthomework.txt");
	        boolean boExistFile = myFile.exists();
            if (!boExistFile){
				myFile.createNewFile();
            }
	        try (FileOutputStream fOut = new FileOutputStream(myFile);
		        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
			    myOutWriter.append(activity.getString(R.string.application_name) + "\n");
	        }
	        homework.setHomeworkError(activity.getString(R.string.msg_calcsave));
	    }
	    catch (Exception e)
	    {
	    	homework.setHomeworkError(e.getMessage()); 
	    }
	    return homework;
	}
	
	/**
	 * Reads any file in the homework folder by its full name, so a file saved by saveHomework as
	 * "week1" is read back with "week1.txt".
	 */
	public String readHomeworkDraft(Activity activity,String strHomework) {
		String drafthomework = "";
		try
	    {                   
	        File myFile = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework/" + strHomework);
	        try (FileInputStream FileInput = new FileInputStream(myFile);
		        BufferedReader myReader = new BufferedReader(new InputStreamReader(FileInput))) {
		        String aDataRow = "";
		        String aBuffer = "";
		        // readLine strips line endings and each line gets "\n" again, so a non-empty file
		        // comes back ending in a newline, while an empty file yields an empty string.
		        while ((aDataRow = myReader.readLine()) != null) {
		            aBuffer += aDataRow + "\n";
		        }
		        drafthomework = aBuffer;
	        }
	        homework.setHomeworkError(activity.getString(R.string.msg_read));
	    }
	    catch (Exception e)
	    {
	    	homework.setHomeworkError(e.getMessage()); 
	    }
	    // On any failure this stays empty and the exception message goes to the status, so the
	    // return alone does not tell a missing file from an empty one.
	    return drafthomework;
	}
	
	/**
	 * Reads the same way as readHomeworkDraft, but always the drafthomework.txt that
	 * createHomework and clearHomework write.
	 */
	public String getHomeworkDraft(Activity activity) {
		String drafthomework = "";
		try
	    {                   
	        File myFile = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework/drafthomework.txt");
	        try (FileInputStream FileInput = new FileInputStream(myFile);
		        BufferedReader myReader = new BufferedReader(new InputStreamReader(FileInput))) {
		        String aDataRow = "";
		        String aBuffer = "";
		        while ((aDataRow = myReader.readLine()) != null) {
		            aBuffer += aDataRow + "\n";
		        }
		        drafthomework = aBuffer;
	        }
	        homework.setHomeworkError(activity.getString(R.string.msg_read));
	    }
	    catch (Exception e)
	    {
	    	homework.setHomeworkError(e.getMessage()); 
	    }
	    return drafthomework;
	}

	public Homework saveHomework(Activity activity, String nameHomework, String draftToSave) {
		 //save the draft
		try
	    {                   
	        File myFolder = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework");
            myFolder.mkdirs();
	        // The name gets ".txt" appended, e.g. "week1" gives the file week1.txt in the homework
	        // folder.
	        File myFile = new File("/sdcard/"+ activity.getString(R.string.application_name) +"/homework/"+ nameHomework + ".txt");
	        boolean boExistFile = myFile.exists();
            if (!boExistFile){
				myFile.createNewFile();
            }
	        // Opened without the append flag, so an existing file of that name is replaced by
	        // draftToSave exactly as given, with no header or added newline.
	        try (FileOutputStream fOut = new FileOutputStream(myFile);
		        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
		        myOutWriter.append(draftToSave);
	        }
	        homework.setHomeworkError(activity.getString(R.string.msg_save));
	    }
	    catch (Exception e)
	    {
	    	homework.setHomeworkError(e.getMessage()); 
	    }
	    return homework;
	}

	/**
	 * Stores the title in memory only; none of the file methods here write it.
	 */
	public void setTitle(String title){
		homework.setTitle(title);
	}
	
	/**
	 * Adds directly to the shared list, the same effect as homework.addCalculation; the entry
	 * reaches the file on the next createHomework.
	 */
	public void addCalculation(String calculation){
		homework.myCalculations.add(calculation);
	}
	
	/**
	 * Returns the last status stored, or empty text if no file method has run; it can be null when
	 * a caught exception had no message.
	 */
	public String getErrorsHomework(){
		return homework.getHomeworkError();
	}
}
