/*
 * Holds a single name string behind one getter and setter pair.
 */
package com.obnetra.soletrando.pojo;

public class DigiteNome {
	private String seuNome;

	public String getSeuNome() {
		return seuNome;
	}
	
	public void setSeuNome(String seuNome) {
		this.seuNome = seuNome;
	}
}
