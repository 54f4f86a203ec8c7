/*
 * Turns libGDX touch and key events into game actions. Each touch position is divided by the scale
 * factors into game units. It is then routed by the GameWorld state: an open window takes all
 * input first; otherwise the menu, running puzzle, win screen or end screen buttons get it.
 * Buttons are pressed on touchDown and followed on drag, and their action runs on touchUp when the
 * release lands on them. During play it moves letters between the 14-tile letter grid and the
 * answer slots, and spends stored helps, coins or ad videos. Public methods expose the button
 * lists and windows and let other code reveal, clear or remove letters.
 */
package com.pelvelin.Helpers;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.ui.AyudaButton;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaAyuda;
import com.pelvelin.ui.VentanaComprarEliminar;
import com.pelvelin.ui.VentanaComprarLetra;
import com.pelvelin.ui.VentanaEliminar;
import com.pelvelin.ui.VentanaLetra;
import com.pelvelin.ui.VentanaTienda;
import com.pelvelin.ui.VentanaValorar;
import com.pelvelin.ui.VentanaVideo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
    /**
     * Ratio of real screen pixels to game units on each axis; scaleX and scaleY divide by these,
     * so they must be non-zero.
     */
    private float scaleFactorX;
    private float scaleFactorY;
    
    private GameWorld myWorld;
    private AdsController adsController;
    
    private List<SimpleButton> menuSimpleButtons;
    private SimpleButton jugarButton;
    private SimpleButton tiendaButton;
    private List<ImagenButton> menuImagenButtons;
    private ImagenButton rateButton;
    private ImagenButton ajustesButton;

    private List<LetrasButton> gameLetrasButtons;
    /**
     * Fixed 14-slot array holding the same buttons as gameLetrasButtons. An answer slot remembers
     * an index into it, so a placed letter can be sent back to its tile.
     */
    private LetrasButton[] letrasButtons;
    /**
     * Starts empty here and is handed to the world; touchUp and borrarRespuesta iterate over
     * whatever it holds when they run, and index it with the world's getLugarResultado.
     */
    private List<RespuestaButton> gameRespuestaButtons;
    private List<BasicButton> gameBasicButtons;
    private BasicButton gameMenuButton;
    private BasicButton gameMonedasButton;
    private List<AyudaButton> gameAyudaButtons;
    private AyudaButton[] ayudaButtons;
    
    private SimpleButtonTexto continuarButton;
    private SimpleButtonTexto videoButton;
    private List<SimpleButtonTexto> winSimpleButtons;
    private SimpleButton volverMenu;
    

    
    private VentanaAyuda ventanaAyuda;
    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;
    private VentanaLetra ventanaLetra;
    private VentanaEliminar ventanaEliminar;
    private VentanaComprarLetra ventanaComprarLetra;
    private VentanaComprarEliminar ventanaComprarEliminar;
    private VentanaTienda ventanaTienda;
    private VentanaVideo ventanaVideo;

    public InputHandler(GameWorld myWorld, float scaleFactorX,
			float scaleFactorY, float gameWidth, float gameHeight, AdsController adsController) {
        this.adsController = adsController;
        
        // Lets the Android back key reach keyDown instead of closing the app directly.
        Gdx.input.setCatchBackKey(true);
        
        this.myWorld = myWorld;
        
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
        
        ////////////////MENU/////////////////
        menuSimpleButtons = new ArrayList<SimpleButton>();
        // Positions and sizes in this constructor are in game units, the same space that scaleX
        // and scaleY map touches into.
        jugarButton = new SimpleButton(100, 330, 280,60, 1, AssetLoader.textKey.get("main.jugar"));
        tiendaButton = new SimpleButton(130, 460, 220,60, 1,AssetLoader.textKey.get("tienda.titulo"));
        
        menuSimpleButtons.add(jugarButton);
        menuSimpleButtons.add(tiendaButton);
 
        menuImagenButtons = new ArrayList<ImagenButton>();
        
        rateButton = new ImagenButton(35, 600, 60, 60, AssetLoader.rateButton,AssetLoader.textKey.get("main.puntuar"));
        ajustesButton = new ImagenButton(385, 600, 60, 60, AssetLoader.ajustesButton,AssetLoader.textKey.get("main.ajustes"));

        menuImagenButtons.add(ajustesButton);
        menuImagenButtons.add(rateButton);
        
        
        ////////////////GAME/////////////////
        gameLetrasButtons = new ArrayList<LetrasButton>();
		letrasButtons = new LetrasButton[14];

		// Tile size; each tile advances 9 + 50 = 59 units. For example, index 3 sits at x = 38 +
		// 59*3 = 215, and index 6 ends at 38 + 354 + 50 = 442.
		float hight = 50;
		float lugarX = 38;
		// Two rows of seven tiles: indices 0 to 6 at gameHeight-240, and 7 to 13 at
		// gameHeight-170, 70 units lower on screen.
		float lugarY = gameHeight-240;
		
		letrasButtons[0] = new LetrasButton(lugarX, lugarY, hight, hight);
		letrasButtons[1] = new LetrasButton(lugarX+(9+hight)*1, lugarY, hight, hight);
		letrasButtons[2] = new LetrasButton(lugarX+(9+hight)*2, lugarY, hight, hight);
		letrasButtons[3] = new LetrasButton(lugarX+(9+hight)*3, lugarY, hight, hight);
		letrasButtons[4] = new LetrasButton(lugarX+(9+hight)*4, lugarY, hight, hight);
		letrasButtons[5] = new LetrasButton(lugarX+(9+hight)*5, lugarY, hight, hight);
		letrasButtons[6] = new LetrasButton(lugarX+(9+hight)*6, lugarY, hight, hight);
		lugarY = gameHeight-170;
		letrasButtons[7] = new LetrasButton(lugarX, lugarY, hight, hight);
		letrasButtons[8] = new LetrasButton(lugarX+(9+hight)*1, lugarY, hight, hight);
		letrasButtons[9] = new LetrasButton(lugarX+(9+hight)*2, lugarY, hight, hight);
		letrasButtons[10] = new LetrasButton(lugarX+(9+hight)*3, lugarY, hight, hight);
		letrasButtons[11] = new LetrasButton(lugarX+(9+hight)*4, lugarY, hight, hight);
		letrasButtons[12] = new LetrasButton(lugarX+(9+hight)*5, lugarY, hight, hight);
		letrasButtons[13] = new LetrasButton(lugarX+(9+hight)*6, lugarY, hight, hight);
		for(int i=0; i < letrasButtons.length; i++){
			gameLetrasButtons.add(letrasButtons[i]);
		}
		myWorld.setGameLetrasButtons(gameLetrasButtons);
		
		gameRespuestaButtons = new ArrayList<RespuestaButton>();
		myWorld.setGameRespuestaButtons(gameRespuestaButtons);
		
        gameBasicButtons= new ArrayList<BasicButton>();
        gameMenuButton= new BasicButton(6, 6, 32, 33,  AssetLoader.volverButton, 0);
		// Right-aligned from gameWidth: x = gameWidth - 40, so the 33-wide button ends 7 units
		// from the edge.
		gameMonedasButton= new BasicButton(gameWidth-10-27-3, 5, 33, 35,  AssetLoader.imgMonedas1, 1);
		gameBasicButtons.add(gameMenuButton);
		gameBasicButtons.add(gameMonedasButton);
		
        gameAyudaButtons= new ArrayList<AyudaButton>();
        ayudaButtons= new AyudaButton[4];
        // Four help buttons 82 units apart on one row. Array order fixes their meaning in touchUp:
        // 0 friend window, 1 reveal letter, 2 delete letters, 3 store.
        ayudaButtons[0] = new AyudaButton(82, 330, 70, 70, AssetLoader.ayudaAmigo);
        ayudaButtons[1] = new AyudaButton(164, 330, 70, 70, AssetLoader.ayudaLetra);
        ayudaButtons[2] = new AyudaButton(246, 330, 70, 70, AssetLoader.ayudaBasura);
        ayudaButtons[3] = new AyudaButton(328, 330, 70, 70, AssetLoader.ayudaShop);

		for(int i=0; i < ayudaButtons.length; i++){
			gameAyudaButtons.add(ayudaButtons[i]);
		}
        
        
        // The "+3" and "+7" coin amounts are part of the label text only; cambiarTextos must
        // rebuild the same strings.
        continuarButton = new SimpleButtonTexto(20, gameHeight - 100-70, 204, 66, 5, 
        		AssetLoader.textKey.get("win.continuar")+"\n+3 "+AssetLoader.textKey.get("win.monedas"));
		videoButton = new SimpleButtonTexto(20+236, gameHeight - 100-70, 204, 66, 4, 
        		AssetLoader.textKey.get("win.video")+"\n+7 "+AssetLoader.textKey.get("win.monedas"));
        winSimpleButtons = new ArrayList<SimpleButtonTexto>();
        winSimpleButtons.add(continuarButton);
        winSimpleButtons.add(videoButton);
        
        volverMenu = new SimpleButton(60, 630, 360, 60, 1, AssetLoader.textKey.get("theend.menu"));
        
   
        ////////////////VENTANAS/////////////////
        ventanaAyuda = new VentanaAyuda(gameWidth, gameHeight,adsController);
    	ventanaAjustes = new VentanaAjustes(gameWidth, gameHeight);
        ventanaValorar = new VentanaValorar(gameWidth, gameHeight);
    	ventanaLetra= new VentanaLetra(gameWidth, gameHeight);
    	ventanaEliminar= new VentanaEliminar(gameWidth, gameHeight);
    	ventanaComprarLetra= new VentanaComprarLetra(gameWidth, gameHeight);
    	ventanaComprarEliminar= new VentanaComprarEliminar(gameWidth, gameHeight);
    	// Only the store window gets the world reference at construction; the other windows
    	// receive it per touchUp call instead.
    	ventanaTienda= new VentanaTienda(myWorld,gameWidth, gameHeight, adsController);
    	
    	ventanaVideo= new VentanaVideo(gameWidth, gameHeight, adsController);

	}

	@Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    	// Converts to game units before any hit test; the cast in scaleX truncates. With a factor
    	// of 2.25, pixel 540 becomes 240.
    	screenX = scaleX(screenX);
        screenY = scaleY(screenY);
        
        // While any window is open, only the first matching window in this fixed order sees the
        // touch, so the screen underneath gets no press. If none matches, the touch is dropped.
        if(!myWorld.isNotVentana()){
        	if(myWorld.isVentanaTienda()){ventanaTienda.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaAyuda()){ventanaAyuda.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaLetra()){ventanaLetra.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaEliminar()){ventanaEliminar.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaBuyLetra()){ventanaComprarLetra.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaBuyEliminar()){ventanaComprarEliminar.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaValorar()){ventanaValorar.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaVideo()){ventanaVideo.isTouchDown(screenX, screenY);return false;}
        	if(myWorld.isVentanaAjustes()){ventanaAjustes.isTouchDown(screenX, screenY);return false;}
        	return false;
        }
        
        // Only marks buttons as pressed; no action runs until touchUp. Always returns false.
        if(myWorld.isMenu()){
        	jugarButton.isTouchDown(screenX, screenY);
        	tiendaButton.isTouchDown(screenX, screenY);
        	ajustesButton.isTouchDown(screenX, screenY);
        	rateButton.isTouchDown(screenX, screenY);
        }else if(myWorld.isRunning()){
        	letrasButtons[0].isTouchDown(screenX, screenY);
        	letrasButtons[1].isTouchDown(screenX, screenY);
        	letrasButtons[2].isTouchDown(screenX, screenY);
        	letrasButtons[3].isTouchDown(screenX, screenY);
        	letrasButtons[4].isTouchDown(screenX, screenY);
        	letrasButtons[5].isTouchDown(screenX, screenY);
        	letrasButtons[6].isTouchDown(screenX, screenY);
        	letrasButtons[7].isTouchDown(screenX, screenY);
        	letrasButtons[8].isTouchDown(screenX, screenY);
        	letrasButtons[9].isTouchDown(screenX, screenY);
        	letrasButtons[10].isTouchDown(screenX, screenY);
        	letrasButtons[11].isTouchDown(screenX, screenY);
        	letrasButtons[12].isTouchDown(screenX, screenY);
        	letrasButtons[13].isTouchDown(screenX, screenY);
			
        	ayudaButtons[0].isTouchDown(screenX, screenY);
        	ayudaButtons[1].isTouchDown(screenX, screenY);
        	ayudaButtons[2].isTouchDown(screenX, screenY);
        	ayudaButtons[3].isTouchDown(screenX, screenY);
			
			gameMenuButton.isTouchDown(screenX, screenY);
			gameMonedasButton.isTouchDown(screenX, screenY);
        	
        }else if(myWorld.isGameWin()){
        	continuarButton.isTouchDown(screenX, screenY);
        	videoButton.isTouchDown(screenX, screenY);
        }else if(myWorld.isTheEnd()){
        	volverMenu.isTouchDown(screenX, screenY);
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    	screenX = scaleX(screenX);
        screenY = scaleY(screenY);
        // Same window routing as touchDown. The windows also get the world so their buttons can
        // change game state.
        if(!myWorld.isNotVentana()){
        	if(myWorld.isVentanaTienda()){ventanaTienda.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaAyuda()){ventanaAyuda.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaLetra()){ventanaLetra.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaEliminar()){ventanaEliminar.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaBuyLetra()){ventanaComprarLetra.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaBuyEliminar()){ventanaComprarEliminar.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaValorar()){ventanaValorar.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaVideo()){ventanaVideo.isTouchUp(myWorld,screenX, screenY);return false;}
        	if(myWorld.isVentanaAjustes()){ventanaAjustes.isTouchUp(myWorld,screenX, screenY);return false;}
        	return false;
        }
        
        if(myWorld.isMenu()){
        	// The else-if chain fires at most one menu action per release and returns true to
        	// report the event handled.
        	if(jugarButton.isTouchUp(screenX, screenY)){
        		myWorld.start();
        		return true;
        	}else if(tiendaButton.isTouchUp(screenX, screenY)){
        		myWorld.ventanaTienda();
        		// Opening the store is two steps: the world switches to the store window state,
        		// and abrir prepares the window itself. Every store entry point in this class does
        		// both.
        		ventanaTienda.abrir();
        		return true;
        	}else if(ajustesButton.isTouchUp(screenX, screenY)){
        		myWorld.ventanaAjustes();
        		return true;
        	}else if(rateButton.isTouchUp(screenX, screenY)){
        		myWorld.ventanaValorar();
        		return true;
        	}
        }else if(myWorld.isRunning()){
			if(gameMenuButton.isTouchUp(screenX, screenY)){
				myWorld.menu();
				return true;
			}else if(gameMonedasButton.isTouchUp(screenX, screenY)){
				myWorld.ventanaTienda();
        		ventanaTienda.abrir();
        		return true;
			}

			// Letter tiles are checked before answer slots and help buttons. A released tile
			// returns true even when isLugarResultado is false and nothing is placed, so the touch
			// goes no further.
			for(int i=0; i < letrasButtons.length ; i++){
				if(letrasButtons[i].isTouchUp(screenX, screenY)){
					if(myWorld.isLugarResultado()){
						AssetLoader.button.play(AssetLoader.volumen);
						letrasButtons[i].setHide(true);
						// Puts the tile's letter into the slot the world reports as the next free
						// place, and stores tile index i so the letter can later be given back.
						// The tile is hidden rather than removed.
						gameRespuestaButtons.get(myWorld.getLugarResultado()).setLetra(letrasButtons[i].getLetra(), i);
						myWorld.isWin();
					}
					
					return true;
				}
			}
			
			for(int i=0; i < gameRespuestaButtons.size() ; i++){
				// Slots locked as correct (revealed by a help) cannot be cleared. An empty slot
				// (index -1) does not stop the loop, so the touch can still fall through to the
				// help buttons.
				if(!gameRespuestaButtons.get(i).getRespuestaCorrecta()&&gameRespuestaButtons.get(i).isTouchUp(screenX, screenY)){
					if(gameRespuestaButtons.get(i).getIndexLetra() != -1){
						AssetLoader.button.play(AssetLoader.volumen);
						// Undoes a placement by showing the tile again at the index the slot
						// saved, then emptying the slot.
						letrasButtons[gameRespuestaButtons.get(i).getIndexLetra()].setHide(false);
						gameRespuestaButtons.get(i).clearLetra();

						return true;
					}
				}
			}
			
			if(ayudaButtons[0].isTouchUp(screenX, screenY)){
				myWorld.ventanaAyuda();
				return true;
			}
			if(ayudaButtons[1].isTouchUp(screenX, screenY)){
				// Until the reveal guide is marked as seen, the first press only opens the
				// explanation window. After that, a stored reveal is spent if any remain.
				if(!AssetLoader.getGuiaLetra()){
					myWorld.ventanaLetra();
				}else{
					int ayuda = AssetLoader.getAyudaLetra();
					if(ayuda>0){
						myWorld.revelarRespuesta();
						AssetLoader.setAyudaLetra(ayuda-1);
						myWorld.actulizarAyuda();
					}else{
						// With no stored reveals, a player under 100 coins is offered a video
						// (loaded first, window type 1). Otherwise the purchase window opens. For
						// example, 99 coins leads to the video and 100 to the purchase.
						if(AssetLoader.getCoins()<100){
							adsController.cargarVideo(myWorld);
							myWorld.ventanaVideo(1);
						}else{
							myWorld.ventanaComprarLetra();
						}
					}
					
				}
				return true;
			}
			if(ayudaButtons[2].isTouchUp(screenX, screenY)){
				if(!AssetLoader.getGuiaEliminar()){
					myWorld.ventanaEliminar();
				}else{
					int ayuda = AssetLoader.getAyudaBasura();
					if(ayuda>0){
						// The delete help is only used up when borrarLetras reports that it
						// removed something, so a press with nothing left to delete keeps the
						// stock.
						if(myWorld.borrarLetras()){
							AssetLoader.setAyudaBasura(ayuda-1);
							myWorld.actulizarAyuda();
						}
					}else{
						if(AssetLoader.getCoins()<100){
							adsController.cargarVideo(myWorld);
							// Window type 2 marks the video offer as coming from the delete help,
							// as opposed to 1 for the reveal help.
							myWorld.ventanaVideo(2);
						}else{
							myWorld.ventanaComprarEliminar();
						}
					}
					
				}
				return true;
			}
			
			if(ayudaButtons[3].isTouchUp(screenX, screenY)){
				myWorld.ventanaTienda();
        		ventanaTienda.abrir();
				return true;
				
			}
			
			
			
        }else if(myWorld.isGameWin()){
        	if(continuarButton.isTouchUp(screenX, screenY)){
        		// Both win buttons start the next puzzle right after calling their ad routine; the
        		// ad calls do not wait for the ad to finish.
        		publicidad();
        		myWorld.start();
        		return true;
        		
        	}else if(videoButton.isTouchUp(screenX, screenY)){
        		publicidadVideo();
        		myWorld.start();
        		return true;
        	}
        	
        }else if(myWorld.isTheEnd()){
        	if(volverMenu.isTouchUp(screenX, screenY)){
        		myWorld.menu();
        		return true;
        	}
        }
        return false;
    }
    
    @Override
    public boolean keyDown(int keycode) {
    	// Tests whether the back key is held instead of comparing keycode. Returns true only when
    	// back was handled, and false for win/end states not listed.
    	if(Gdx.input.isKeyPressed(Keys.BACK)){
    		if(!myWorld.isNotVentana()){
    			// The store is closed through its own cerrar; every other window closes through
    			// the world with a click sound.
    			if(myWorld.isVentanaTienda()){ventanaTienda.cerrar();}
    			else {AssetLoader.button.play(AssetLoader.volumen);myWorld.cerrarVentana();}
    			
    		}else{
				if(myWorld.isMenu()){
    				// Back on the main menu quits the app; back from the win screen acts like the
    				// continue button.
    				Gdx.app.exit();
    			}else if(myWorld.isRunning()){
    				myWorld.menu();
    			}else if(myWorld.isTheEnd()){
    				myWorld.menu();
    			}else if(myWorld.isGameWin()){
    				publicidad();
            		myWorld.start();
    			}else{
    				return false;
    			}
    		}
    		return true;
    	} 
    	return false;
    	
    }
    
    /**
     * Cycles through three calls using the AssetLoader ad counter. At 0, it preloads a video and
     * goes to 1. At 1, it shows an interstitial if on Wi-Fi, preloads, and goes to 2. At 2 or
     * more, it resets to 0 and shows a video ad if the world has one, otherwise an interstitial.
     * Ads are only shown on Wi-Fi.
     */
    private void publicidad(){
    	if(AssetLoader.getAds()>1){
    		AssetLoader.setAds(0);
			if(myWorld.getVideo()){
				if(adsController.isWifiConnected()){
					// The completion callbacks are empty, so nothing here depends on when or
					// whether the ad closes.
					adsController.showVideoAd(new Runnable() {
						@Override
						public void run() {}
					}, 3);
				}
			}else{
				if(adsController.isWifiConnected()){
					adsController.showInterstitialAd(new Runnable() {
						@Override
						public void run() {}
					});
				}
			}
    	}else {
    		if(AssetLoader.getAds()==1){
    			if(adsController.isWifiConnected()){
    				adsController.showInterstitialAd(new Runnable() {
						@Override
						public void run() {}
					});
    			}
    			adsController.cargarVideo(myWorld);
    			AssetLoader.setAds(AssetLoader.getAds()+1);
    		}else{
    			adsController.cargarVideo(myWorld);
    			AssetLoader.setAds(AssetLoader.getAds()+1);
    		}
		}
    	
    }
    
    /**
     * Ignores the ad counter. With a loaded video on Wi-Fi, it shows the video with argument 3 and
     * grants nothing here. Without one, it shows an interstitial, grants 3 through recompenza only
     * on Wi-Fi, and always preloads a video for next time.
     */
    private void publicidadVideo(){
    	
    		if(myWorld.getVideo()){
    			if(adsController.isWifiConnected()){
    				adsController.showVideoAd(new Runnable() {
    					@Override
    					public void run() {
    						
    					}
    				}, 3);
    			}
    		}else{
    			if(adsController.isWifiConnected()){
    				adsController.showInterstitialAd(new Runnable() {
    					@Override
    					public void run() {}
    				});
    				myWorld.recompenza(3);
    			}
    			adsController.cargarVideo(myWorld);
    		}
    	
    	
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Drags are forwarded only to the windows listed here and to menu, win and end buttons;
        // letter, help and game buttons get no drag updates.
        screenX = scaleX(screenX);
        screenY = scaleY(screenY);
        if(!myWorld.isNotVentana()){
        	if(myWorld.isVentanaTienda()){ventanaTienda.isTouchDragged(screenX, screenY);return false;}
        	if(myWorld.isVentanaAyuda()){ventanaAyuda.isTouchDragged(screenX, screenY);return false;}
        	if(myWorld.isVentanaLetra()){ventanaLetra.isTouchDragged(screenX, screenY);return false;}
        	if(myWorld.isVentanaEliminar()){ventanaEliminar.isTouchDragged(screenX, screenY);return false;}
        	if(myWorld.isVentanaBuyLetra()){ventanaComprarLetra.isTouchDragged(screenX, screenY);return false;}
        	if(myWorld.isVentanaBuyEliminar()){ventanaComprarEliminar.isTouchDragged(screenX, screenY);return false;}
        	if(myWorld.isVentanaVideo()){ventanaVideo.isTouchDragged(screenX, screenY);return false;}
        	return false;
        }
        if(myWorld.isMenu()){
        	jugarButton.isTouchDragged(screenX, screenY);
        	tiendaButton.isTouchDragged(screenX, screenY);
        	ajustesButton.isTouchDragged(screenX, screenY);
        	rateButton.isTouchDragged(screenX, screenY);
        }else if(myWorld.isGameWin()){
        	continuarButton.isTouchDragged(screenX, screenY);
        	videoButton.isTouchDragged(screenX, screenY);
        }else if(myWorld.isTheEnd()){
        	volverMenu.isTouchDragged(screenX, screenY);
        }
        	
        
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    
    /**
     * Integer division result truncated toward zero; fractional game units are dropped.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }


	/**
	 * Getters return the live lists and buttons, not copies, so changes made through them affect
	 * the buttons handled here.
	 */
	public List<SimpleButton> getMenuSimpleButtons() {
		return menuSimpleButtons;
	}

	public List<ImagenButton> getMenuImagenButtons() {
		return menuImagenButtons;
	}

	public List<LetrasButton> getGameLetrasButtons() {
		return gameLetrasButtons;
	}

	public List<BasicButton> getGameBasicButtons() {
		return gameBasicButtons;
	}
	
	public List<AyudaButton> getGameAyudaButton() {
		return gameAyudaButtons;
	}

	public List<SimpleButtonTexto> getWinSimpleButtons() {
		return winSimpleButtons;
	}

	public SimpleButton getVolverMenu() {
		return volverMenu;
	}
	
	/**
	 * indexLetra must be 0 to 13, or the array access throws.
	 */
	public void setHide(int indexLetra, boolean hide){
		letrasButtons[indexLetra].setHide(hide);
	}
	
	/**
	 * Reveals a letter as a locked, correct slot that touchUp will never clear, hides its tile,
	 * then lets the world check for a win.
	 */
	public void revelarRespuesta(int indexRespuesta, char letra, int indexLetra){
		gameRespuestaButtons.get(indexRespuesta).setLetra(letra, indexLetra);
		gameRespuestaButtons.get(indexRespuesta).setRespuestaCorrecta(true);
		letrasButtons[indexLetra].setHide(true);
		myWorld.isWin();
	}
	
	/**
	 * Same as revelarRespuesta but skips the win check.
	 */
	public void revelarRespuestaGratis(int indexRespuesta, char letra, int indexLetra){
		gameRespuestaButtons.get(indexRespuesta).setLetra(letra, indexLetra);
		gameRespuestaButtons.get(indexRespuesta).setRespuestaCorrecta(true);
		letrasButtons[indexLetra].setHide(true);
		
	}
	
	/**
	 * Sends every placed letter in unlocked slots back to its tile; revealed letters and empty
	 * slots are left as they are.
	 */
	public void borrarRespuesta(){
		for(int i=0; i < gameRespuestaButtons.size() ; i++){
			if(!gameRespuestaButtons.get(i).getRespuestaCorrecta()){
				if(gameRespuestaButtons.get(i).getIndexLetra() != -1){
					letrasButtons[gameRespuestaButtons.get(i).getIndexLetra()].setHide(false);
					gameRespuestaButtons.get(i).clearLetra();
				}
			}
		}
	}
	
	/**
	 * True both for tiles placed in a slot and for tiles removed by borrarLetra, since both only
	 * hide the tile.
	 */
	public Boolean isLetraUsada(int valor){
		return letrasButtons[valor].getHide();
	}
	
	/**
	 * Records the removal through AssetLoader.setBasura as well as hiding the tile, so the removal
	 * is kept outside this object's state.
	 */
	public void borrarLetra(int valor){
		AssetLoader.setBasura(valor ,true);
		letrasButtons[valor].setHide(true);
	}

	public VentanaAyuda getVentanaAyuda() {
		return ventanaAyuda;
	}
	
	public VentanaAjustes getVentanaAjustes() {
		return ventanaAjustes;
	}

	public VentanaLetra getVentanaLetra() {
		return ventanaLetra;
	}

	public VentanaEliminar getVentanaEliminar() {
		return ventanaEliminar;
	}

	public VentanaComprarLetra getVentanaComprarLetra() {
		return ventanaComprarLetra;
	}

	public VentanaComprarEliminar getVentanaComprarEliminar() {
		return ventanaComprarEliminar;
	}
	
	public VentanaTienda getVentanaTienda() {
		return ventanaTienda;
	}

	public VentanaValorar getVentanaValorar(){
		return ventanaValorar;
	}
	
	public VentanaVideo getVentanaVideo(){
		return ventanaVideo;
	}
	
	public void setOnVideo(){
		// Passes the world's current video flag to the static setter on VentanaVideo, so it
		// affects the class rather than only this ventanaVideo instance.
		VentanaVideo.setOnVideo(myWorld.getVideo());
	}
	public void abrirTienda(){
		ventanaTienda.abrir();
	}

	/**
	 * Reloads every label from AssetLoader.textKey and asks each window to refresh its own text.
	 * Key names and the "+3"/"+7" strings must match the constructor, or labels will change after
	 * a refresh.
	 */
	public void cambiarTextos() {
		jugarButton.setText(AssetLoader.textKey.get("main.jugar"));
    	tiendaButton.setText(AssetLoader.textKey.get("tienda.titulo"));
    	ajustesButton.setText(AssetLoader.textKey.get("main.ajustes"));
    	rateButton.setText(AssetLoader.textKey.get("main.puntuar"));
    	continuarButton.setText(AssetLoader.textKey.get("win.continuar")+"\n+3 "+AssetLoader.textKey.get("win.monedas"));
    	videoButton.setText(AssetLoader.textKey.get("win.video")+"\n+7 "+AssetLoader.textKey.get("win.monedas"));
        volverMenu.setText(AssetLoader.textKey.get("theend.menu"));
        
        ventanaAyuda.setText();
        ventanaAjustes.setText();
        ventanaLetra.setText();
        ventanaEliminar.setText();
        ventanaComprarLetra.setText();
        ventanaComprarEliminar.setText();
        ventanaTienda.setText();
    	ventanaValorar.setText();
    	ventanaVideo.setText();

		
	}

	
}
