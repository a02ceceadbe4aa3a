/*
 * Evaluates text formulas of the form "name=expression" for the variables of one id, whose
 * definitions arrive as a list of ParserXML.Variable. GetResultTotal clears the temporaries, lets
 * calSpecial turn each bracketed function call into a value named tmpN, lets calParentesis do the
 * same for each parenthesised group, and then hands the flat remainder to GetResultOperacion. That
 * method splits the text by operator and descends through the Get* helpers down to
 * GetValueVariable. GetValueVariable reads entered values and temporaries from the lists this
 * object keeps, or reads a constant from the variable definition. The id field must be set before
 * any lookup, because every search over the variable list filters on it.
 */
package com.obrebex.mathengine;

import com.mainframe.diablocode.ParserXML;

import java.util.ArrayList;
import java.util.List;

public class Operations {
	/**
	 * Carries out the single steps of sums, differences, products, quotients and the bracketed
	 * functions for the helpers below.
	 */
	final MathEngine ToolMath = new MathEngine();
	/**
	 * Selects which entries of the variable list belong to this formula set; every lookup compares
	 * entry.id against it ignoring case.
	 */
	public String id = null;
	/**
	 * The constant names double as the function names searched for in formulas, each followed by
	 * '[' and matched case-sensitively, so a formula must spell them exactly as here, e.g.
	 * "Sin[x]" but not "sin[x]"; calSpecial also works through them in this order.
	 */
	public enum opMath { pow, sqrt, cbrt,  Sin , Cos , Tan ,  Arcsi, Arcco, Arcta, Exp, Hypo, Pyt, log, log10 };
	
	/**
	 * Entered values keyed by varid and kept as text; FindValueArray searches this list before the
	 * temporaries, so an entry here wins over a temporary with the same key.
	 */
	public List<ValuesForm> entriesValues = new ArrayList<ValuesForm>();
	/**
	 * Intermediate results named "tmp0", "tmp1" and so on, written by calSpecial and calParentesis
	 * during one evaluation and read back through GetValueVariable when the rewritten formula
	 * mentions them.
	 */
	public List<ValuesForm> entriesTemp = new ArrayList<ValuesForm>();
	/**
	 * Pairs of a variable key and a prefix string, kept by the three prefix methods below.
	 */
	public List<ValuesPrefix> entriesPrefix = new ArrayList<ValuesPrefix>();
	
	/**
	 * Wraps one partial result so a caller can collect the terms of a sum, difference or quotient
	 * before folding them.
	 */
	class ResulParcial {		
		public final Double Valor;
		
		private ResulParcial(Double Valor) {
			this.Valor = Valor;
		}
	}
	
	/**
	 * One key/value pair whose value stays text until FindValueArray parses it to a double.
	 */
	public class ValuesForm {		
		public final String VarId;
		public final String ValueVar;
		
		private ValuesForm(String VarId, String ValueVar) {
			this.VarId = VarId;
			this.ValueVar = ValueVar;
		}
	}

	public class ValuesPrefix {		
		public final String VarIdplus;
		public final String ValuePrefix;
		
		private ValuesPrefix(String VarIdplus, String ValuePrefix) {
			this.VarIdplus = VarIdplus;
			this.ValuePrefix = ValuePrefix;
		}
	}
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Returns the live list itself, so changes made by the caller affect later lookups.
	 */
	public List<ValuesForm> getValuesTemp() {
	    return entriesTemp;
	}
	/**
	 * Appends without checking for an existing key; with duplicates, FindValueArray returns the
	 * value added first.
	 */
	public void setValuesTemp(String varid, String value) {
			entriesTemp.add(new ValuesForm(varid, value));
	}
	
	/**
	 * Removes by position, not by key; an index outside the list makes List.remove throw.
	 */
	public void RemoveValueTemp(int iItemRemove) {
		entriesTemp.remove(iItemRemove);
	}
	
	public void ClearValueTemp() {
		entriesTemp.clear();
	}
	
	public List<ValuesForm> getValuesForm() {
	    return entriesValues;
	}
	
	
	/**
	 * As with the temporaries, duplicates stay and the first one added is the one read.
	 */
	public void setValuesForm(String varid, String value) {
		entriesValues.add(new ValuesForm(varid, value));
	}
	
	public void RemoveValueForm(int iItemRemove) {
		entriesValues.remove(iItemRemove);
	}
	
	public void ClearValueForm() {
		entriesValues.clear();
	}

	public List<ValuesPrefix> getValuesPrefix() {
	    return entriesPrefix;
	}
	
	
	public void setValuesPrefix(String varid, String value) {
		entriesPrefix.add(new ValuesPrefix(varid, value));
	}
	
	public void RemoveValuePrefix(int iItemRemove) {
		entriesPrefix.remove(iItemRemove);
	}
	
	public void ClearValuePrefix() {
		entriesPrefix.clear();
	}
	
	/**
	 * Maps a prefix index to its symbol, with 0 to 9 running from the largest prefix to the
	 * smallest and 3 meaning no prefix; any other index also gives no prefix. This switch is kept
	 * parallel to GetPrefixFactor, so a change to one index needs the same change in both.
	 */
	public String GetPrefix (int position) {
		String s;
		switch (position) {
		case 0: s = "G" ; break;
        case 1: s = "M" ; break;
        case 2: s = "k" ; break;
        case 3: s = "" ; break;
        case 4: s = "d" ; break;
        case 5: s = "c" ; break;
        case 6: s = "m" ; break;
        case 7: s = "\u00b5" ; break;
        case 8: s = "n" ; break;
        case 9: s = "p" ; break;
        default: s = "" ;
		}
		return s;		
	}
	
	/**
	 * Gives the factor for the same indices as GetPrefix, e.g. 2 gives 1000.0 alongside "k"; an
	 * unknown index gives 1.0, so the value passes unchanged.
	 */
	public Double GetPrefixFactor (int position) {
		Double d;
		switch (position) { 
		case 0: d = 1000000000.0 ; break;
        case 1: d = 1000000.0 ; break;
        case 2: d = 1000.0 ; break;
        case 3: d = 1.0 ; break;
        case 4: d = 0.1 ; break;
        case 5: d = 0.01 ; break;
        case 6: d = 0.001 ; break;
        case 7: d = 0.000001 ; break;
        case 8: d = 0.000000001 ; break;
        case 9: d = 0.000000000001 ; break;
        default: d = 1.0 ;
		}
		return d;		
	}
	
	/**
	 * Returns the unit of the first variable of this id whose varid matches, ignoring case, and
	 * returns the text "0" when none matches.
	 */
	public String GetUnitByVarId(List<ParserXML.Variable> entriesV2,String varid) {
		String unidad;			
		for (ParserXML.Variable entry : entriesV2) {
			if (entry.id.equalsIgnoreCase(this.id) && entry.varid.equalsIgnoreCase(varid)) {
				unidad = entry.unidad; 
				return unidad; 
			}			
		}
		unidad = "0";
	    return unidad;
	}
	
	/**
	 * Same search as GetUnitByVarId but returns the name, again "0" when nothing matches.
	 */
	public String GetNameByVarId(List<ParserXML.Variable> entriesV2,String varid) {
		String nombre;
		for (ParserXML.Variable entry : entriesV2) {
			if (entry.id.equalsIgnoreCase(this.id) && entry.varid.equalsIgnoreCase(varid)) {
				nombre = entry.nombre; 
				return nombre; 
			}			
		}
		nombre = "0";
	    return nombre;
	}
	
	/**
	 * Same search by varid, returning the operation text, or "0" when nothing matches.
	 */
	public String GetOperationByVarId(List<ParserXML.Variable> entriesV2,String varid) {
		String operacion;
		for (ParserXML.Variable entry : entriesV2) {
			if (entry.id.equalsIgnoreCase(this.id) && entry.varid.equalsIgnoreCase(varid)) {
				operacion = entry.operacion; 
				return operacion; 
			}			
		}
		operacion = "0";
	    return operacion;
	}
	
	/**
	 * Unlike GetOperationByVarId, this matches on the variable's name rather than its varid; a
	 * caller cannot tell the "0" of no match apart from an operation that is literally "0".
	 */
	public String GetOperation(List<ParserXML.Variable> entriesV2,String varcalcular) {
		String operacion;
		for (ParserXML.Variable entry : entriesV2) {
			if (entry.id.equalsIgnoreCase(this.id) && entry.nombre.equalsIgnoreCase(varcalcular)) {
				operacion = entry.operacion; 
				return operacion; 
			}			
		}	
		operacion = "0";
	    return operacion;
	}
	
	public String GetUnidad(List<ParserXML.Variable> entriesV2,String varcalcular) {
		String s;
		for (ParserXML.Variable entry : entriesV2) {
			if (entry.id.equalsIgnoreCase(this.id) && entry.nombre.equalsIgnoreCase(varcalcular)) {
				// Any unit containing "NA" anywhere, not only exactly "NA", becomes an empty
				// string.
				if (entry.unidad.contains("NA")){ 
					s =  ""; 
				} else {
					s = entry.unidad;
				}
				return s; 
			}			
		}	
		s = "0";
	    return s;
	}
	
	/**
	 * Resolves one operand token to a number. Otherwise the first variable of this id with a
	 * matching symbol is taken and its varid parsed as an integer, which throws if the varid is
	 * not numeric.
	 */
	public Double GetValueVariable(List<ParserXML.Variable> entriesV2,String variable) {
		String varid;
		Integer intVarId;
		Double Result = null;
		// Temporaries have no entry in the variable list, so they skip the symbol search and go
		// straight to the stored values.
		if (variable.startsWith("tmp")) {
			Result = FindValueArray(variable);
			return Result;
		}
		for (ParserXML.Variable entry : entriesV2) {
			if (entry.id.equalsIgnoreCase(this.id) && entry.simbolo.equalsIgnoreCase(variable)) {
				varid = entry.varid;
				intVarId = Integer.parseInt(varid);
				// A positive varid marks an entered value read from the lists; zero or below marks
				// a constant written in the operation field, e.g. an operation of "9.81" yields
				// 9.81.
				if(intVarId > 0) {
					Result = FindValueArray(varid);
					return Result; 
				} else {
					try {
						Result = Double.parseDouble(entry.operacion);
						return Result;
					}catch(Exception e){
						// An operation that does not parse gives 0.0 but does not return, so the
						// loop goes on and a later entry with the same symbol can still supply the
						// value.
						Result = 0.0;
					}
				}
			}			
		}
		// Null when no entry has the symbol; 0.0 when only unparseable constants matched.
		return Result; 
	}
	
	/**
	 * Searches the entered values first and then the temporaries, comparing keys ignoring case,
	 * and returns 0.0 when the key is in neither; stored text that is not a number makes
	 * Double.parseDouble throw.
	 */
	public Double FindValueArray(String varid) {
	    for (ValuesForm entry : entriesValues) {
			if (entry.VarId.equalsIgnoreCase(varid)) { return Double.parseDouble(entry.ValueVar); }			
		}
	    
	    for (ValuesForm entry : entriesTemp) {
			if (entry.VarId.equalsIgnoreCase(varid)) { return Double.parseDouble(entry.ValueVar); }			
		}
	    return 0.0;
	}
	
	/**
	 * The order matters: clearing lets calSpecial start its names at tmp0, functions are replaced
	 * before groups, and only then is the flat text evaluated. Example: "R=sqrt[x]*(a+b)" becomes
	 * "R=tmp0*(a+b)", then "R=tmp0*tmp1".
	 */
	public Double GetResultTotal(List<ParserXML.Variable> entriesV2, String operacion ) {
		ClearValueTemp();
		return GetResultOperacion(entriesV2, calParentesis(entriesV2,calSpecial(entriesV2, operacion)));
	}
	
	/**
	 * Replaces each group by a temporary, e.g. "R=a*(b+c)" becomes "R=a*tmp0" with tmp0 holding
	 * b+c. The innermost group goes first: the last '(' before the first ')'.
	 */
	public String calParentesis(List<ParserXML.Variable> entriesV2, String operacion) {
		boolean blnTermina = false;
		int ctrOpenPar = 0;
		int ctrClosePar = 0;
		int j = entriesTemp.size();
		Double result = 0.0;
		
		if(operacion.contains("(")){			
			// The text must contain '='; the expression is the part after the first one, and
			// anything after a second '=' is dropped.
			String[] OperandosArray = operacion.split("=");
			if(OperandosArray.length > 0) {			
				String Operandos = OperandosArray[1];	
				while(blnTermina == false) {
					ctrOpenPar = 0;
					ctrClosePar = 0;
					// Index of the first ')' in the text; it stays 0 when there is none.
					for (int i = 0; i < Operandos.length(); i++) {
						if (Operandos.charAt(i) == ')') {
							ctrClosePar = i;
							break;
						}
					}
					
					// Example: in "a*(b+(c-d))" the first ')' is at 9 and the last '(' before it
					// at 5, so "c-d" is evaluated first and the next pass sees "a*(b+tmpN)".
					for (int i = 0; i < ctrClosePar; i++) {
						if (Operandos.charAt(i) == '(') {
							ctrOpenPar = i;
						}
					}
					
					// Both positions still at 0 means no ')' was found, which ends the loop.
					if(ctrOpenPar != ctrClosePar) { //hallo parentesis
						result = 0.0;
						String tmp = Operandos.substring(ctrOpenPar+1, ctrClosePar);
						// The "T=" prefix supplies the left side that GetResultOperacion splits
						// off.
						String tmpcal = "T=" + tmp;
						result = GetResultOperacion(entriesV2,tmpcal);
						setValuesTemp("tmp"+j, result.toString());
						String PartA = Operandos.substring(0, ctrOpenPar);
						String PartB = Operandos.substring(ctrClosePar+1, Operandos.length());
						// The counter j goes on after the temporaries of calSpecial, so each name
						// holds its own value.
						Operandos = PartA+"tmp"+j+PartB;
						j++;
					} else {
						blnTermina = true;						
					}
				}				
				// The left side is put back unchanged in front of the rewritten expression.
				operacion = OperandosArray[0] +"=" + Operandos; 				
			}
		}			
		return operacion; 
	}
	
	/**
	 * Rewrites calls such as "sqrt[x]" or "pow[a,b]" into temporaries, every call of each function
	 * name in the order of the enum.
	 */
	public String calSpecial(List<ParserXML.Variable> entriesV2, String operacion) {
		boolean blnTermina = false;
		int ctrOpenPar = 0;
		int ctrClosePar = 0;
		// Names start at tmp0, which relies on GetResultTotal having cleared the temporaries just
		// before.
		int j = 0;
		Double result = 0.0;
		Double result1 = 0.0;
		Double result2 = 0.0;
		
		if(operacion.contains("[")){			
			// Like calParentesis, this needs '=' in the text and keeps only the part after the
			// first one.
			String[] OperandosArray = operacion.split("=");
			if(OperandosArray.length > 0) {			
				String Operandos = OperandosArray[1];	
				// The outer loop runs once; the inner while already repeats each name until no
				// call of it is left.
				while(blnTermina == false) {		
					for(opMath operSpecial : opMath.values())
					{	
						// The name is matched with its '[' so that "log" is not found inside "log10".
						while(Operandos.contains(operSpecial.toString() + "[")) {
							ctrOpenPar = 0;
							ctrClosePar = 0;
							result = 0.0;
							result1 = 0.0;
							result2 = 0.0;
							
							// lastIndexOf takes the rightmost call of this name, so with the same
							// function nested, as in "sqrt[sqrt[x]]", the inner call is replaced
							// first.
							int position = Operandos.lastIndexOf(operSpecial.toString() + "[");
							
							for (int i = position; i < Operandos.length(); i++) {
								if (Operandos.charAt(i) == '[') {
									ctrOpenPar = i;
									break;
								}
							}
							
							// The first ']' after the name is taken as the end of this call, which
							// is why the inner call of a nested pair must go first.
							for (int i = position; i < Operandos.length(); i++) {
								if (Operandos.charAt(i) == ']') {
									ctrClosePar = i;
									break;
								}
							}
							String strtmp = Operandos.substring(ctrOpenPar+1, ctrClosePar);
							String tmpcal = "";
							// With a comma, the first two parts are evaluated as separate
							// expressions and passed as two arguments, e.g. "pow[a,2]" with a = 3
							// calls mtCalSpecial2(3.0, 2.0, "pow"); any parts after the second are
							// ignored.
							if(strtmp.contains(",")) {
								String[] OperandosArray2 = strtmp.split(",");
								tmpcal = "T=" + OperandosArray2[0];
								result1 = GetResultOperacion(entriesV2,tmpcal);
								tmpcal = "T=" + OperandosArray2[1];
								result2 = GetResultOperacion(entriesV2,tmpcal);
								result = ToolMath.mtCalSpecial2(result1,result2, operSpecial.toString());
							} else {
								tmpcal = "T=" + strtmp;
								result1 = GetResultOperacion(entriesV2,tmpcal);
								result = ToolMath.mtCalSpecial1(result1, operSpecial.toString());
							}							
							setValuesTemp("tmp"+j, result.toString());
							// Cutting at position rather than at '[' removes the function name
							// together with its brackets.
							String PartA = Operandos.substring(0, position);
							String PartB = Operandos.substring(ctrClosePar+1, Operandos.length());
							Operandos = PartA+"tmp"+j+PartB;
							j++;	
						}
					}				
					blnTermina = true;
				}
				// The rewritten expression is trimmed before the left side is joined back.
				operacion = OperandosArray[0] +"=" + Operandos.trim(); 				
			}
		}			
		return operacion; 
	}
	
	/**
	 * Evaluates the flat expression after '=' by the operators present: '+' is split first, then
	 * '-', then '/', then '*', so '+' binds loosest and '*' tightest. A part lacking the operator
	 * its helper splits on comes back from split as a one-element array and is read as a single
	 * variable, which lets one helper serve mixed terms.
	 */
	public Double GetResultOperacion(List<ParserXML.Variable> entriesV2, String operacion ) {
		Double Resultado = 0.0, tmpResult;
		String[] OperandosArray = operacion.split("=");
		List<ResulParcial> entriesParcial = new ArrayList<ResulParcial>();
		
		if(OperandosArray.length > 0) {
			String Operandos = OperandosArray[1];
			
			// Example: "R=a*b+c" gives the summands "a*b" and "c"; the '*' branch multiplies
			// within each, and the partials are added at the end.
			if(Operandos.contains("+")){
				//Obtenemos las posiciones de suma
				String[] SumandosArray = GetVariablesbyElement(Operandos,"+");
				//Comprobamos los sub elementos
				if(Operandos.contains("*") && Operandos.contains("/")  && Operandos.contains("-") ) {
					for (int a=0;a<SumandosArray.length;a++){						    	
						tmpResult = GetRestaDivMulti(SumandosArray[a].trim(), entriesV2);
				    	entriesParcial.add(new ResulParcial(tmpResult));		
					}
				} else if (Operandos.contains("-")) {
					for (int a=0;a<SumandosArray.length;a++){						    	
						tmpResult = GetRestaDivMulti(SumandosArray[a].trim(), entriesV2);
				    	entriesParcial.add(new ResulParcial(tmpResult));		
					}
					
				} else if (Operandos.contains("*") && Operandos.contains("/") ) {
					for (int a=0;a<SumandosArray.length;a++){						    	
						tmpResult = GetDivMulti(SumandosArray[a].trim(), entriesV2);
				    	entriesParcial.add(new ResulParcial(tmpResult));		
					}
				} else if (Operandos.contains("*")) {
					for (int a=0;a<SumandosArray.length;a++){						    	
						tmpResult = GetMultiplicacion(SumandosArray[a].trim(), entriesV2);
				    	entriesParcial.add(new ResulParcial(tmpResult));		
					}		
				}  else if (Operandos.contains("/")) {
					for (int a=0;a<SumandosArray.length;a++){						    	
						tmpResult = GetDivision(SumandosArray[a].trim(), entriesV2);
				    	entriesParcial.add(new ResulParcial(tmpResult));		
					}	
				} else {
					tmpResult = GetSuma(Operandos, entriesV2);
			    	Resultado = tmpResult;
			    	return Resultado;
				}
			} else if(Operandos.contains("-")){
				tmpResult = GetRestaDivMulti(Operandos, entriesV2);
		    	Resultado = tmpResult; 
		    	return Resultado;
			} else if(Operandos.contains("/")){
				// With both '/' and '*', the single value is collected as a partial and added
				// below to 0.0, which gives the same number.
				if(Operandos.contains("*")) {
					tmpResult = GetDivMulti(Operandos, entriesV2);
			    	entriesParcial.add(new ResulParcial(tmpResult));		
				} else {
			    	tmpResult = GetDivision(Operandos, entriesV2);
			    	Resultado = tmpResult;
			    	return Resultado;
				}	
			} else if(Operandos.contains("*")){
				tmpResult = GetMultiplicacion(Operandos, entriesV2);
		    	Resultado = tmpResult;
		    	return Resultado;		
			} else if(Operandos.contains("~")){
				tmpResult = GetRaiz(Operandos, entriesV2);
		    	Resultado = tmpResult;
		    	return Resultado;		
			} else {
				// A bare token; null comes back when no variable has that symbol.
				Resultado = GetValueVariable(entriesV2,Operandos);
		    	return Resultado;
			}
		}
		//Sumamos resultados parciales
		for (ResulParcial entry : entriesParcial) { 
			tmpResult = entry.Valor;
			Resultado = Resultado + tmpResult;			
		}
		return Resultado;
	}
	
	/**
	 * Splits on '-' and evaluates each part with the helper that matches the operators in the
	 * whole text, then subtracts every later part from the first. Example: "a-b*c" with a = 10, b
	 * = 2 and c = 3 gives parts 10 and 6, so 4.
	 */
	public Double GetRestaDivMulti(String operandos, List<ParserXML.Variable> entriesV2) {
		Double Resultado = 0.0, tmpResult;
		int it = 0;
		List<ResulParcial> entriesParcial = new ArrayList<ResulParcial>();
		String[] RestasArray = GetVariablesbyElement(operandos,"-");
		if(operandos.contains("*") && operandos.contains("/")) {
			for (int a=0;a<RestasArray.length;a++){						    	
				tmpResult = GetDivMulti(RestasArray[a].trim(), entriesV2);
		    	entriesParcial.add(new ResulParcial(tmpResult));		
			}
		} else if (operandos.contains("*")) {
			for (int a=0;a<RestasArray.length;a++){						    	
				tmpResult = GetMultiplicacion(RestasArray[a].trim(), entriesV2);
		    	entriesParcial.add(new ResulParcial(tmpResult));		
			}		
		}  else if (operandos.contains("/")) {
			for (int a=0;a<RestasArray.length;a++){						    	
				tmpResult = GetDivision(RestasArray[a].trim(), entriesV2);
		    	entriesParcial.add(new ResulParcial(tmpResult));		
			}	
		} else {
			// Neither '*' nor '/' is present, so this is a plain difference.
			tmpResult = GetResta(operandos, entriesV2);
	    	Resultado = tmpResult;
	    	return Resultado;
		}
		for (ResulParcial entry : entriesParcial) { 
			tmpResult = entry.Valor;
			if(it==0) {
				Resultado = tmpResult;
			} else {
				Resultado = Resultado - tmpResult;
			}
			it++;
		}
		return Resultado;
	}
	
	/**
	 * Splits on '/' and multiplies within each part, then divides the first part by each later
	 * one, so '*' binds tighter than '/': "a/b*c" with a = 8, b = 2 and c = 4 gives 8/(2*4) = 1.0,
	 * not 16.0.
	 */
	public Double GetDivMulti(String operandos, List<ParserXML.Variable> entriesV2) {
		Double Resultado = 1.0, tmpResult; 
		int it = 0;
		List<ResulParcial> entriesParcial = new ArrayList<ResulParcial>();
		if(operandos.contains("*")) {
			String[] DivisionArray = GetVariablesbyElement(operandos,"/");
			for (int a=0;a<DivisionArray.length;a++){						    	
				tmpResult = GetMultiplicacion(DivisionArray[a].trim(), entriesV2);
		    	entriesParcial.add(new ResulParcial(tmpResult));		
			}
			for (ResulParcial entry : entriesParcial) { 
				tmpResult = entry.Valor;
				if(it==0) {
					Resultado = tmpResult;
				} else {
					Resultado = Resultado / tmpResult;
				}
				it++;
			}
			return Resultado;
		} else {
			tmpResult = GetDivision(operandos, entriesV2);
	    	Resultado = tmpResult;
	    	return Resultado;
		}
	}
	
	/**
	 * Folds every '+' part into a running total through mtSuma, starting from 0.0.
	 */
	public Double GetSuma(String operandos, List<ParserXML.Variable> entriesV2) {
		Double Resultado = 0.0;
		String[] SumaArray = GetVariablesbyElement(operandos,"+");
		for (int a=0;a<SumaArray.length;a++){						    	
			Resultado = ToolMath.mtSuma(GetValueVariable(entriesV2,SumaArray[a].trim()), Resultado);		
		}
		return Resultado;
	}
	
	/**
	 * Takes the first part minus each later part, left to right: "a-b-c" gives (a-b)-c.
	 */
	public Double GetResta(String operandos, List<ParserXML.Variable> entriesV2) {
		Double Resultado = 0.0, tmpResult;
		String[] RestaArray = GetVariablesbyElement(operandos,"-");
		Resultado = GetValueVariable(entriesV2,RestaArray[0].trim());
		for (int a=1;a<RestaArray.length;a++){			
			tmpResult = GetValueVariable(entriesV2,RestaArray[a].trim());
			Resultado = ToolMath.mtResta(Resultado, tmpResult);		
		}
		return Resultado;
	}
	
	/**
	 * Same left-to-right fold with mtDivision: "a/b/c" gives (a/b)/c; the first part replaces the
	 * starting 1.0.
	 */
	public Double GetDivision(String operandos, List<ParserXML.Variable> entriesV2) {
		Double Resultado = 1.0, tmpResult;
		String[] DivisionArray = GetVariablesbyElement(operandos,"/");
		Resultado = GetValueVariable(entriesV2,DivisionArray[0].trim());
		for (int a=1;a<DivisionArray.length;a++){
			tmpResult = GetValueVariable(entriesV2,DivisionArray[a].trim());
			Resultado = ToolMath.mtDivision(Resultado, tmpResult);		
		}
		return Resultado;
	}
	
	/**
	 * Multiplies every '*' part into 1.0, so a single token gives its own value.
	 */
	public Double GetMultiplicacion(String operandos, List<ParserXML.Variable> entriesV2) {
		Double Resultado = 1.0;
		String[] MultiArray = GetVariablesbyElement(operandos,"*");
		for (int a=0;a<MultiArray.length;a++){						    	
			Resultado = ToolMath.mtMultiplicacion(Resultado, GetValueVariable(entriesV2,MultiArray[a].trim()));
		}
		return Resultado;
	}
	
	/**
	 * Reads "n~x" as the n-th root of x, computed as x to the power 1/n, with n parsed as a number
	 * and x looked up as a variable; "3~v" with v = 27 gives about 3.0. Any failure, such as a
	 * missing second part or an n that is not a number, gives 1.0.
	 */
	public Double GetRaiz(String operandos, List<ParserXML.Variable> entriesV2) {
		Double Resultado = 1.0;
		String[] RaizArray = GetVariablesbyElement(operandos,"~");
		if(RaizArray.length > 0) {
			try {
				Resultado = Math.pow(GetValueVariable(entriesV2,RaizArray[1].trim()), (1.0/Double.parseDouble(RaizArray[0])));
			}catch(Exception e){
				Resultado = 1.0;
			}
		}
		return Resultado;
	}
	
	/**
	 * String.split takes a regular expression, in which '*' and '+' are special, so these and '-'
	 * are swapped for '_' and the text is split on that; '/' and '~' are used as given. An operand
	 * name containing '_' is therefore split as well, and trailing empty parts are dropped by
	 * split.
	 */
	public String[] GetVariablesbyElement(String operandos, String Simbolo) {
		//Sustituir el simbolo de multiplicacion(*) por '_' antes de dividir
		if(Simbolo.contains("*")) {
			operandos = operandos.replace("*", "_");
			Simbolo = "_";
		} 
		//Sustituir el simbolo de suma(+) por '_' antes de dividir
		if(Simbolo.contains("+")) {
			operandos = operandos.replace("+", "_");
			Simbolo = "_";
		} 
		//Sustituir el simbolo de resta(-) por '_' antes de dividir
		if(Simbolo.contains("-")) {
			operandos = operandos.replace("-", "_");
			Simbolo = "_";
		} 
	    String[] Result = operandos.trim().split(Simbolo);
	    return Result; 
	}
	
	/**
	 * Builds a display copy of the operation in which the symbol of each entered variable of this
	 * id (varid above 0), except the one named strVariable, becomes "value unit", e.g. symbol "m"
	 * with value 2.0 and unit "kg" becomes "2.0 kg". Each replacement is a plain substring
	 * replacement applied in list order to the result of the previous one.
	 */
	public String GetStringVariable(List<ParserXML.Variable> entriesV2,String strVariable, String strOperation) {
		String varid;
		Integer intVarId = 0;
		String simbolo; 
		String valor;
		String strInDraft = strOperation; 
		// Stays empty unless a replacement happens, so with no qualifying entry the caller gets ""
		// back rather than the operation.
		String strOutDraft = ""; 
		
		for (ParserXML.Variable entry : entriesV2) {
			if(entry.id.equalsIgnoreCase(this.id) && !entry.nombre.equalsIgnoreCase(strVariable)) {
				varid = entry.varid;
				intVarId = Integer.parseInt(varid);
				if(intVarId > 0) {
					simbolo = entry.simbolo;
					valor = Double.toString(FindValueArray(varid))+" "+entry.unidad;
					strOutDraft = strInDraft.replace(simbolo, valor);
					strInDraft = strOutDraft;
				}
			}
		}
		return strOutDraft;	
	}
}
