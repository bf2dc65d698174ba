package com.obnetra.soletrando.pojo;

/** Uma linha do placar: o jogador e seus pontos. */
public class Placar {
	private long id;
	private String nome;
	private int pontos;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getPontos() {
		return pontos;
	}

	public void setPontos(int pontos) {
		this.pontos = pontos;
	}
}
