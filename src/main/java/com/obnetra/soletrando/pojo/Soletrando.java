/*
 * Holds one word entry as a mutable bean: a numeric id and seven strings, filled either through
 * the full constructor or field by field with setters. No field is checked or converted, so every
 * value stays exactly as given. toString returns only the correct spelling, so printing or
 * concatenating the object shows just that word.
 */
package com.obnetra.soletrando.pojo;

/** Representa uma palavra do jogo, com seus dados e audio */
public class Soletrando {
	private long palavraId;
	private String palavracorreta;
	private String nomearquivoaudio;
	/**
	 * Kept as a plain String; nothing in this class interprets its value.
	 */
	private String ja_utilizado;
	private String significadopalavra;
	private String nomedoAudio;
	private String nivel;
	private String sobrePalavra;

	/**
	 * Leaves palavraId at 0 and every string null until the setters run.
	 */
	public Soletrando() {
	}

	/**
	 * Arguments map to fields in declaration order; since seven are Strings, a swapped argument
	 * still compiles.
	 */
	public Soletrando(long palavraId, String palavracorreta,
			String nomearquivoaudio, String ja_utilizado,
			String significadopalavra, String nomedoAudio, String nivel, String sobrePalavra) {
		super();
		this.palavraId = palavraId;
		this.palavracorreta = palavracorreta;
		this.nomearquivoaudio = nomearquivoaudio;
		this.ja_utilizado = ja_utilizado;
		this.significadopalavra = significadopalavra;
		this.nomedoAudio = nomedoAudio;
		this.nivel = nivel;
		this.sobrePalavra = sobrePalavra;
	}

	public long getPalavraId() {
		return palavraId;
	}

	public void setPalavraId(long palavraId) {
		this.palavraId = palavraId;
	}

	public String getPalavracorreta() {
		return palavracorreta;
	}

	public void setPalavracorreta(String palavracorreta) {
		this.palavracorreta = palavracorreta;
	}

	public String getNomearquivoaudio() {
		return nomearquivoaudio;
	}

	public void setNomearquivoaudio(String nomearquivoaudio) {
		this.nomearquivoaudio = nomearquivoaudio;
	}

	public String getJa_utilizado() {
		return ja_utilizado;
	}

	public void setJa_utilizado(String ja_utilizado) {
		this.ja_utilizado = ja_utilizado;
	}

	public String getSignificadopalavra() {
		return significadopalavra;
	}

	public void setSignificadopalavra(String significadopalavra) {
		this.significadopalavra = significadopalavra;
	}

	@Override
	public String toString() {
		// A null palavracorreta makes this return null.
		return this.palavracorreta;
	}

	public String getNomedoAudio() {
		return nomedoAudio;
	}

	public void setNomedoAudio(String nomedoAudio) {
		this.nomedoAudio = nomedoAudio;
	}

	public String getNivel() {
		return nivel;
	}

	public void setNivel(String nivel) {
		this.nivel = nivel;
	}

	public String getSobrePalavra() {
		return sobrePalavra;
	}

	public void setSobrePalavra(String sobrePalavra) {
		this.sobrePalavra = sobrePalavra;
	}
	

}
