/*
 * Does arithmetic and common math functions on boxed Doubles, each method returning the matching
 * operator or java.lang.Math result. mtCalSpecial1 and mtCalSpecial2 pick a one- or two-argument
 * function by an operator name matching the opMath constants. A null Double argument throws
 * NullPointerException on unboxing.
 */
package com.obrebex.mathengine;

public class MathEngine{
    
	//suma
	public Double mtSuma(Double valueA, Double valueB) {
		Double resultado = 0.0;
		resultado =  valueA + valueB;
		return resultado;
	}

	///Resta
	public Double mtResta(Double minuendo,Double substraendo){
		Double resultado = 0.0;
		resultado = minuendo - substraendo;
		return resultado;  
	}

	//Funcion Multiplicacion
	public Double mtMultiplicacion(Double valueA,Double valueB){
		Double resultado = 0.0;
		resultado = valueA * valueB;
		return resultado;  
	}

	//Funcion division
	public Double mtDivision(Double dividendo, Double divisor) {
		Double resultado = 0.0;
		// Floating-point division does not throw: 1/0 gives Infinity and 0/0 gives NaN.
		resultado = dividendo / divisor;
		return resultado;
	}

    ////////////Funciones especiales
	public enum opMath {
		pow,
		sqrt,
		cbrt,
		Sin,
		Cos,
		Tan,
		 Arcsi,
		Arcco,
		Arcta,
		Exp,
		Hypo,
		Pyt,
		log,
		log10
	}

	public Double mtCalSpecial1(Double argument1, String spOperator) {
				
				Double result = 0.0;
				//checkea type operator
				switch(spOperator) {
				case "Cos" :
						result = mtCoseno(argument1);
			        break;
			     case "Exp" :
			     		result = mtExp(argument1);
			     	break;
				 case "Sin" :
				 		result = mtSeno(argument1);
			        break;
			     case "Tan" :
			     		result = mtTangente(argument1);
			     	break;
				case "log" :
						result = mtLogaritmo(argument1); 
			        break;
				case "cbrt" :
						result = mtRaizCubica(argument1); 
			        break;
				case "sqrt" :
						result = mtRaizCuadrada(argument1); 
			        break;
				case "Arcco" :
					result = mtArcoCoseno(argument1); 
				break;
				case "Arcsi" :
					result = mtArcoSeno(argument1); 
				break;
				case "Arcta" :
					result = mtArcoTangente(argument1); 
				break;	
				case "log10" :
					result = mtLogaritmo10(argument1); 
				break;	
				}
				return result;
	} 

	
	public  Double mtCalSpecial2(Double argument1, Double argument2, String spOperator) {
				
				Double result = 0.0; 
				//checkea type operator
				switch(spOperator) {
				case "Pyt" :
					result = mtPitagoras(argument1,argument2); 
				break;
				case "pow" :
					result = mtPotencia(argument1,argument2); 
				break;
				case "Hypo" :
					result = mtHypotenusa(argument1,argument2); 
				break;	
				}
				return result;
	}	

			///Funcion Potencia
		public Double mtPotencia(Double base,Double exponente){
			//TODO mejorar
           Double result = 0.0;
           result = Math.pow(base, exponente);
           return result;
	    } 

		 ///Funcion Raiz Cuadrada 
		 public Double mtRaizCuadrada(Double base){  
			    //TODO mejorar
			 	Double result = 0.0;
	    		result = Math.sqrt(base);
	    		return result;
		 }

		 ///Funcion Raiz Cubica 
		 public Double mtRaizCubica(Double base){  
			    //TODO mejorar
			 	Double result = 0.0;
	    		// Unlike the square root, which gives NaN for negatives, this accepts them: -8
	    		// gives -2.
	    		result = Math.cbrt(base);
	    		return result;
		 }

	    //Funcion trigonometrica Seno
		 public Double mtSeno(Double valor){
			 Double result = 0.0;
			 // Angles are in radians, e.g. Math.PI/2 gives 1.0.
			 result = Math.sin(valor);
			 return result;
		 }
		 //Funcion trigonometrica Coseno
		 public Double mtCoseno(Double valor){
			 Double result = 0.0;
			 result = Math.cos(valor);
			 return result;
		 }
		 //Funcion trigonometrica Tangente
		 public Double mtTangente(Double valor){
			 Double result = 0.0;
			 result = Math.tan(valor);
			 return result;
		 }
		//Funcion trigonometrica arco Seno
		 public Double mtArcoSeno(Double valor){
			 Double result = 0.0;
			 // Input outside -1 to 1 gives NaN, as in mtArcoCoseno.
			 result = Math.asin(valor);
			 return result;
		 }
		 //Funcion trigonometrica arco Coseno
		 public Double mtArcoCoseno(Double valor){
			 Double result = 0.0;
			 result = Math.acos(valor);
			 return result;
		 }
		 //Funcion trigonometrica arco Tangente
		 public Double mtArcoTangente(Double valor){
			 Double result = 0.0;
			 result = Math.atan(valor);
			 return result;
		 }
		 //Funcion exponencial (numero de Euler)
		 public Double mtExp(Double valor){
			 Double result = 0.0;
			 result = Math.exp(valor);
			 return result;
		 }
		//Funcion hipotenusa
			public Double mtHypotenusa(Double valorX, Double valorY) {
				Double res = 0.0; 
				res = Math.hypot(valorX, valorY);
				return res;
		 	}
        //Funcion Pitagoras
		public Double mtPitagoras(Double valorh,Double valorY){
			Double result = 0.0;
			// Gives the other leg from hypotenuse valorh and leg valorY, e.g. 5 and 3 give
			// sqrt(25-9)=4; if valorY exceeds valorh the root is of a negative and yields NaN.
			result = Math.sqrt(Math.pow(valorh, 2)-Math.pow(valorY,2));
			return result;
	   }
		
		 //Funcion Logaritmo natural
		 //Ln
		 public Double mtLogaritmo(Double valor){
			 Double result = 0.0;
			 // Natural log: 0 gives -Infinity and negatives give NaN; mtLogaritmo10 behaves the
			 // same in base 10, e.g. 100 gives 2.
			 result = Math.log(valor);
			 return result;
		 }
		//Funcion Logaritmo base 10
		 public Double mtLogaritmo10(Double valor){
			 Double result = 0.0;
			 result = Math.log10(valor);
			 return result;
		 }

}
