/*
 * Plain data holder for one puzzle: an int id and three public strings.
 */
package com.pelvelin.GameObjects;

public class Puzzle {

    public int id;

    public String adivinanza;

    public String respuesta;
    public String letras;
}
