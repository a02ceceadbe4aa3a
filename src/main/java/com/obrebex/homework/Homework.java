/*
 * Holds one homework draft in memory: a title, a list of calculation strings and a status text,
 * each set and read through accessors with no checks.
 */
package com.obrebex.homework;

import java.util.ArrayList;
import java.util.List;

public class Homework {
	
	public Homework(){}

	List<String> myCalculations = new ArrayList<String>();
	String title = "Homework Draft";
	String homeworkError = "";
	
	public void setTitle(String Title){
		title = Title;
	}

	public String getTitle(){
		return title;
	}

	public void addCalculation(String calculation){
		myCalculations.add(calculation);
	}

    /**
     * Returns the stored list itself, not a copy, so clearing it empties this draft's
     * calculations.
     */
    public List<String> getCalculation(){
		return myCalculations;
	}
    
    public void setHomeworkError(String ErrorHomework){
    	homeworkError = ErrorHomework;
    }
    
    public String getHomeworkError(){
		return homeworkError;
	}


}
