/*
 * Runs a word-puzzle session: a state machine of MENU, RUNNING, GAMEWIN and THEEND, plus a
 * separate overlay window state. start() either loads the current level or, past the last level,
 * switches to THEEND. cargarNivel fills the letter buttons, builds a centred row of answer slots
 * and restores saved revealed letters and hidden buttons through the InputHandler taken from
 * Gdx.input. isWin compares the filled slots with the answer and, on a match, advances the level
 * and adds coins. Persistent progress (level, coins, revealed letters, discard flags) lives in
 * AssetLoader. setRenderer and both button-list setters must be called before start().
 */
package com.pelvelin.GameWorld;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.AnimationDelta;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameWorld {

	/**
	 * Id of the loaded level, copied from its Niveles entry by cargarNivel; it is 1 until a level
	 * loads.
	 */
	private int jsonNivel = 1;
	private String jsonLetras;
	private String jsonRespuesta;
	private String jsonAdivinanza;

	/**
	 * Set through setCargoVideo; cargarNivel requests a video from adsController only while this
	 * is false.
	 */
	private boolean videoADS = false;

	/**
	 * Pending reward code applied by recompenza(int): 1 reveals a letter, 2 removes letters, 3
	 * adds four coins, and 0 means none.
	 */
	private int recompenza = 0;
	private AdsController adsController;

	/**
	 * Which overlay window is open. It changes independently of currentState, so a window can be
	 * open in any game state.
	 */
	private windowState ventanaState;

	public enum windowState {NONE,USEAYUDA,USEREVELAR,USEELIMINAR,BUYREVELAR,BUYELIMINAR,VIDEO,TIENDA,VALORAR,AJUSTES}

	public enum GameState {MENU, RUNNING, GAMEWIN, THEEND}

	private GameState currentState;

	private int midPointY;
	private int midPointX;
	float gameHeight;
	private GameRenderer renderer;

	/**
	 * Injected lists. cargarNivel clears and refills gameRespuestaButtons, so the caller's list
	 * object is changed in place.
	 */
	private List<LetrasButton> gameLetrasButtons;
	private List<RespuestaButton> gameRespuestaButtons;

	private AnimationDelta errorRespuesta;
	private AnimationDelta animationGameWin;
	private AnimationDelta animationGameWin2;


	/**
	 * Eleven fixed answer slots; only the centred run matching the answer length is added to
	 * gameRespuestaButtons.
	 */
	private RespuestaButton[] RespuestaButtons;
	/**
	 * Index of the first empty answer slot, written only by isLugarResultado.
	 */
	int lugarResultado;

	public GameWorld(int midPointY, int midPointX, int gameWidth, float gameHeight, AdsController adsController) {
		this.adsController = adsController;
		ventanaState = windowState.NONE;
		currentState = GameState.MENU;
		this.midPointY = midPointY;
		this.midPointX = midPointX;
		this.gameHeight = gameHeight;
		errorRespuesta = new AnimationDelta(10);
		animationGameWin = new AnimationDelta(20);
		animationGameWin2 = new AnimationDelta(14);

	}

	public void update(float delta) {

		switch (currentState) {
			case RUNNING:

				break;
			default:

				break;

		}

	}

	public int getMidPointY() {
		return midPointY;
	}

	public int getMidPointX() {
		return midPointX;
	}


	public void setGameLetrasButtons(List<LetrasButton> gameLetrasButtons) {
		this.gameLetrasButtons = gameLetrasButtons;
	}

	public void setGameRespuestaButtons(List<RespuestaButton> gameRespuestaButtons) {
		this.gameRespuestaButtons = gameRespuestaButtons;
	}

	/**
	 * Scans the slots for the first one whose letter index is -1 (empty) and stores its position.
	 * On false, lugarResultado keeps its previous value, so getLugarResultado is meaningful only
	 * after a true result.
	 */
	public boolean isLugarResultado() {
		for (int i = 0; i < gameRespuestaButtons.size(); i++) {
			if (gameRespuestaButtons.get(i).getIndexLetra() == -1) {
				lugarResultado = i;
				return true;
			}
		}
		return false;
	}

	public int getLugarResultado() {
		return lugarResultado;
	}

	/**
	 * Joins the letters of the slots up to the first empty one and acts only when that prefix is
	 * as long as the answer, meaning every slot is filled. With answer "sol", slots s,o,l give a
	 * win, while s,_,l give "s" and nothing happens.
	 */
	public void isWin() {
		String resultado = "";
		int i;

		for (i = 0; i < gameRespuestaButtons.size(); i++) {
			if (gameRespuestaButtons.get(i).getIndexLetra() == -1) {
				break;
			} else {
				resultado = resultado + gameRespuestaButtons.get(i).getLetra();
			}
		}


		if (resultado.length() == jsonRespuesta.length()) {
			if (resultado.equals(jsonRespuesta)) {

				// Clearing the saved error word keeps the next cargarNivel from treating old
				// removals as belonging to another level.
				AssetLoader.setErrorPalabra("");
				currentState = GameState.GAMEWIN;

				AssetLoader.win.play(AssetLoader.volumen);
				animationGameWin();
				animationGameWin2();

				// Resets all 11 revealed-letter entries and all 14 discard flags so the next level
				// starts empty; the counts match the 11 answer slots and 14 letter buttons.
				for (i = 0; i < 11; i++) {
					AssetLoader.setRespuestaCorrecta(i, -1);
				}
				for (int x = 0; x < 14; x++) {
					AssetLoader.setBasura(x, false);
				}
				// nivel is the level just won, read before the increment, so the rating window
				// opens after winning levels 13, 27 or 37 if no rating is stored yet.
				int nivel = AssetLoader.getNivel();
				AssetLoader.setNivel(nivel + 1);
				AssetLoader.setCoins(AssetLoader.getCoins() + 3);
				if (nivel == 13 && !AssetLoader.getValorar()) {
					ventanaState = windowState.VALORAR;
				}
				if (nivel == 27 && !AssetLoader.getValorar()) {
					ventanaState = windowState.VALORAR;
				}
				if (nivel == 37 && !AssetLoader.getValorar()) {
					ventanaState = windowState.VALORAR;
				}
			} else {
				// Reached only when every slot is filled but the word differs.
				errorRespuesta();
				AssetLoader.incorrecto.play(AssetLoader.volumen);

			}
		}
	}

	public void errorRespuesta() {
		errorRespuesta.onRestart();
	}

	public AnimationDelta getErrorRespuesta() {
		return errorRespuesta;
	}

	public void animationGameWin() {
		animationGameWin.onRestart();
	}

	public AnimationDelta getAnimationGameWin() {
		return animationGameWin;
	}

	public void animationGameWin2() {
		animationGameWin2.onRestart();
	}

	public AnimationDelta getAnimationGameWin2() {
		return animationGameWin2;
	}

	public int getNumeroNivel() {
		return jsonNivel;
	}


	/**
	 * A stored level above CantidadNiveles means every level is done. That case shows the end
	 * screen and unlocks an achievement; otherwise the level loads and play starts.
	 */
	public void start() {
		if (AssetLoader.getNivel() > AssetLoader.CantidadNiveles) {
			actulizarDatos();
			currentState = GameState.THEEND;
			renderer.prepareTransition(0, 0, 0, 1f);
			adsController.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER");
		} else {
			cargarNivel();
			currentState = GameState.RUNNING;
			renderer.prepareTransition(0, 0, 0, 1f);


		}
	}

	public void actulizarDatos() {

		renderer.setCoins(AssetLoader.getCoins());
		renderer.actulizarAyuda();

	}

	/**
	 * AssetLoader.getNivel is 1-based, so it is reduced by one to index Niveles.
	 */
	public void cargarNivel() {
		if (adsController.isWifiConnected())
			adsController.showBannerAd();
		actulizarDatos();
		int indexNivel = AssetLoader.getNivel() - 1;
		jsonLetras = AssetLoader.Niveles.get(indexNivel).letras;
		jsonRespuesta = AssetLoader.Niveles.get(indexNivel).respuesta;
		jsonAdivinanza = AssetLoader.Niveles.get(indexNivel).adivinanza;
		jsonNivel = AssetLoader.Niveles.get(indexNivel).id;


		// Both strings are lowercased so that the letters set on the buttons match the answer
		// characters compared in isWin, revelarRespuesta and borrarLetras.
		jsonLetras = jsonLetras.toLowerCase();
		jsonRespuesta = jsonRespuesta.toLowerCase();


		char[] charArray = jsonLetras.toCharArray();
		int i;
		// One button per character, so jsonLetras must not be longer than gameLetrasButtons.
		for (i = 0; i < charArray.length; i++) {
			gameLetrasButtons.get(i).setLetra(charArray[i]);
		}

		gameRespuestaButtons.clear();


		// Picks the first of the 11 slots so the word centres on slot 5. Length 5 gives inicio 3,
		// slots 3 to 7. Length 4 gives 3+1=4, slots 4 to 7, and par drops from 10 to -11, shifting
		// the row left 21 units, half a slot pitch of 42.
		int lengthRespuesta = jsonRespuesta.length();
		int inicio = 5 - lengthRespuesta / 2;
		float par = 10;

		// Even-length answers are shifted so the row stays centred
		if (lengthRespuesta % 2 == 0) {
			par = -11;
			inicio = inicio + 1;
		}
		float tamaño = 40;
		float yLetras = gameHeight - 360;

		// Slot n sits at x = (tamaño+2)*n + par: 40 units wide with a 2-unit gap.
		RespuestaButtons = new RespuestaButton[11];

		RespuestaButtons[0] = new RespuestaButton(par, yLetras, tamaño, tamaño);
		RespuestaButtons[1] = new RespuestaButton((tamaño + 2) * 1 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[2] = new RespuestaButton((tamaño + 2) * 2 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[3] = new RespuestaButton((tamaño + 2) * 3 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[4] = new RespuestaButton((tamaño + 2) * 4 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[5] = new RespuestaButton((tamaño + 2) * 5 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[6] = new RespuestaButton((tamaño + 2) * 6 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[7] = new RespuestaButton((tamaño + 2) * 7 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[8] = new RespuestaButton((tamaño + 2) * 8 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[9] = new RespuestaButton((tamaño + 2) * 9 + par, yLetras, tamaño, tamaño);
		RespuestaButtons[10] = new RespuestaButton((tamaño + 2) * 10 + par, yLetras, tamaño, tamaño);

		for (i = inicio; i < inicio + lengthRespuesta; i++) {
			gameRespuestaButtons.add(RespuestaButtons[i]);
		}
		// Restores revealed letters: k walks the answer and i the slots; a stored value other than
		// -1 is the index of the letter button that filled that position.
		int indexL, k = 0;
		for (i = inicio; i < inicio + lengthRespuesta; i++) {
			indexL = AssetLoader.getRespuestaCorrecta(k);
			if (indexL != -1) {
				RespuestaButtons[i].setRespuestaCorrecta(true);
				RespuestaButtons[i].setLetra(jsonRespuesta.charAt(k), indexL);
			}
			k = k + 1;
		}
		renderer.setDatosJson(jsonNivel, jsonAdivinanza, gameRespuestaButtons);

		InputHandler inputHandler;
		inputHandler = (InputHandler) Gdx.input.getInputProcessor();

		// Collects the letter-button indices already used by revealed letters, so those buttons
		// are hidden below.
		List<Integer> idLetraCorrecta = new ArrayList<Integer>();
		for (i = 0; i < gameRespuestaButtons.size(); i++) {
			int valor = AssetLoader.getRespuestaCorrecta(i);
			if (valor != -1) {
				idLetraCorrecta.add(valor);
			}
		}


		int x = 0;
		boolean errorBombas = false;
		// borrarLetras saves the answer it ran on. If the saved word is a different answer, its
		// removals belong to another level: the word is cleared, the trash help count gets 3 more,
		// the discard flags are reset and errorBombas makes every non-revealed button visible.
		String nivelGuardado = AssetLoader.getErrorPalabra();
		if (!nivelGuardado.equals("")) {
			if (!nivelGuardado.equals(jsonRespuesta)) {
				AssetLoader.setErrorPalabra("");
				errorBombas = true;
				AssetLoader.setAyudaBasura(AssetLoader.getAyudaBasura()+3);
				actulizarAyuda();
				for (x = 0; x < 14; x++) {
					AssetLoader.setBasura(x, false);
				}
			}
		}


		// Sorting lets one pointer x move in step with i over the 14 buttons. x stops at the last
		// entry, so once i passes it no further button matches.
		Collections.sort(idLetraCorrecta);

		if (idLetraCorrecta.size() != 0) {
			x = 0;
			for (i = 0; i < 14; i++) {
				if (i == idLetraCorrecta.get(x)) {
					inputHandler.setHide(i, true);
					if (x + 1 != idLetraCorrecta.size()) {
						x++;
					}
				} else {

					if (!errorBombas) {
						inputHandler.setHide(i, AssetLoader.getBasura(i));
					} else {

						inputHandler.setHide(i, false);
					}
				}
			}
		} else {

			for (i = 0; i < 14; i++) {
				if (!errorBombas) {
					inputHandler.setHide(i, AssetLoader.getBasura(i));
				} else {

					inputHandler.setHide(i, false);
				}
			}
		}
		if (!getVideo()) {
			adsController.cargarVideo(this);
		}

	}

	public String getJsonAdivinanza() {
		return jsonAdivinanza;
	}

	public int getLargoRespuesta() {
		return jsonRespuesta.length();
	}

	public String getJsonLetras() {
		return jsonLetras;
	}

	/**
	 * Clears the current input, then draws random answer positions until one has no revealed
	 * letter. The loop ends only when such a position exists, so at least one must remain
	 * unrevealed.
	 */
	public void revelarRespuesta() {
		InputHandler inputHandler = (InputHandler) Gdx.input.getInputProcessor();
		inputHandler.borrarRespuesta();
		char cRespuesta;
		int i, nRandom, nLetra = 0;

		Random letra = new Random();
		nRandom = letra.nextInt(jsonRespuesta.length());
		while (AssetLoader.getRespuestaCorrecta(nRandom) != -1) {
			nRandom = letra.nextInt(jsonRespuesta.length());
		}
		cRespuesta = jsonRespuesta.charAt(nRandom);

		// Takes the first unused letter button that carries the chosen character; nLetra stays 0
		// if none matches.
		for (i = 0; i < jsonLetras.length(); i++) {
			if (!inputHandler.isLetraUsada(i)) {
				if (jsonLetras.charAt(i) == cRespuesta) {
					nLetra = i;
					break;
				}
			}
		}
		// Stored in AssetLoader so cargarNivel restores the revealed letter when the level
		// reloads.
		AssetLoader.setRespuestaCorrecta(nRandom, nLetra);
		inputHandler.revelarRespuesta(nRandom, cRespuesta, nLetra);
	}

	/**
	 * Removes up to three random non-discarded letter buttons, but only while more remain than the
	 * answer length. Returns true if at least one was removed. With 14 free buttons and a 5-letter
	 * answer, three go and the result is true. With 6 free buttons, one goes, then letras equals 5
	 * and the i != 0 branch returns true.
	 */
	public boolean borrarLetras() {
		InputHandler inputHandler = (InputHandler) Gdx.input.getInputProcessor();
		// Saving the answer lets cargarNivel detect removals made on a different level.
		AssetLoader.setErrorPalabra(jsonRespuesta);
		inputHandler.borrarRespuesta();
		int i, j, k, nRandom, letras = 0, letrasBorrar = 3;
		List<Integer> idletras = new ArrayList<Integer>();
		for (i = 0; i < 14; i++) {

			if (!AssetLoader.getBasura(i)) {
				letras = letras + 1;
				idletras.add(i);
			}
		}
		Random rIndex = new Random();
		for (i = 0; i < letrasBorrar; i++) {
			if (letras > jsonRespuesta.length()) {
				if (i == 0) {
					// Runs on the first pass only. For each answer character, the first matching
					// candidate is dropped from idletras, so letters needed for the answer are
					// never removed and a repeated character protects a separate button.
					for (j = 0; j < jsonRespuesta.length(); j++) {
						for (k = 0; k < letras; k++) {
							if (jsonRespuesta.charAt(j) == inputHandler.getGameLetrasButtons().get(idletras.get(k)).getLetra()) {
								idletras.remove(k);
								break;
							}
						}
					}
				}


				nRandom = rIndex.nextInt(idletras.size());
				inputHandler.borrarLetra(idletras.get(nRandom));

				// Passing the Integer selects remove(Object), deleting that button id rather than
				// the element at position nRandom.
				idletras.remove(idletras.get(nRandom));
				letras = letras - 1;

				if (i == 2)
					return true;
			} else if (i != 0) {
				return true;
			} else {
				break;
			}
		}
		return false;
	}

	public void actulizarAyuda() {
		renderer.actulizarAyuda();
	}

	public void actulizarCoins() {
		renderer.setCoins(AssetLoader.getCoins());
	}


	public void menu() {

		renderer.prepareTransition(0, 0, 0, 1f);
		currentState = GameState.MENU;
	}

	public boolean isMenu() {
		return currentState == GameState.MENU;

	}

	public boolean isRunning() {
		return currentState == GameState.RUNNING;

	}

	public boolean isGameWin() {
		return currentState == GameState.GAMEWIN;

	}

	public boolean isTheEnd() {
		return currentState == GameState.THEEND;

	}


	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

	public boolean isNotVentana() {
		return ventanaState == windowState.NONE;

	}

	public boolean isVentanaAyuda() {
		return ventanaState == windowState.USEAYUDA;

	}

	public boolean isVentanaAjustes() {
		return ventanaState == windowState.AJUSTES;

	}

	public boolean isVentanaLetra() {
		return ventanaState == windowState.USEREVELAR;

	}

	public boolean isVentanaEliminar() {
		return ventanaState == windowState.USEELIMINAR;

	}

	public boolean isVentanaBuyLetra() {
		return ventanaState == windowState.BUYREVELAR;

	}

	public boolean isVentanaBuyEliminar() {
		return ventanaState == windowState.BUYELIMINAR;

	}

	public boolean isVentanaTienda() {
		return ventanaState == windowState.TIENDA;

	}

	public boolean isVentanaValorar() {
		return ventanaState == windowState.VALORAR;

	}


	public boolean isVentanaVideo() {
		return ventanaState == windowState.VIDEO;

	}

	public void cerrarVentana() {
		ventanaState = windowState.NONE;
	}


	public void ventanaAyuda() {
		ventanaState = windowState.USEAYUDA;
	}

	public void ventanaLetra() {
		ventanaState = windowState.USEREVELAR;
	}

	public void ventanaEliminar() {
		ventanaState = windowState.USEELIMINAR;
	}

	public void ventanaComprarLetra() {
		ventanaState = windowState.BUYREVELAR;
	}

	public void ventanaComprarEliminar() {
		ventanaState = windowState.BUYELIMINAR;
	}

	public void ventanaTienda() {
		ventanaState = windowState.TIENDA;
	}

	public void ventanaValorar() {
		ventanaState = windowState.VALORAR;
	}

	public void ventanaAjustes() {
		ventanaState = windowState.AJUSTES;
	}

	/**
	 * Opens the video window and remembers which reward to give once the video is watched.
	 */
	public void ventanaVideo(int recompenza) {
		ventanaState = windowState.VIDEO;
		this.recompenza = recompenza;
	}

	/**
	 * Records whether a video ad is loaded and notifies the InputHandler.
	 */
	public void setCargoVideo(boolean valor) {
		videoADS = valor;
		InputHandler inputHandler = (InputHandler) Gdx.input.getInputProcessor();
		inputHandler.setOnVideo();

	}

	public boolean getVideo() {
		return videoADS;
	}

	/**
	 * Applies a reward code. Code 0 is ignored, and any other code, including unknown ones, resets
	 * the pending field to 0.
	 */
	public void recompenza(int recompenzaADS) {
		if (recompenzaADS != 0) {
			if (recompenzaADS == 1) {
				revelarRespuesta();
			} else if (recompenzaADS == 2) {
				borrarLetras();
			} else if (recompenzaADS == 3) {
				AssetLoader.setCoins(AssetLoader.getCoins() + 4);
				renderer.setCoins(AssetLoader.getCoins());
			}

			recompenza = 0;
		}

	}

	public void setRecompenza(int recompenza) {
		this.recompenza = recompenza;
	}

	public int getRecompenza() {
		return recompenza;
	}

	public void cambiarTextos() {
		((InputHandler) Gdx.input.getInputProcessor()).cambiarTextos();
		renderer.setText();
	}

	/**
	 * Adds coins, then refreshes the renderer's coin display and the shop window so both show the
	 * new total.
	 */
	public void sumarMonedas(int monedas) {
		AssetLoader.setCoins(AssetLoader.getCoins() + monedas);
		actulizarCoins();
		((InputHandler) Gdx.input.getInputProcessor()).getVentanaTienda().actualizar();

	}


}
