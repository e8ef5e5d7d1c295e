/*
 * Single-method interface whose update takes no arguments and returns nothing.
 */
package github.ankushsachdeva.emojicon;

interface Updatable {

    void update();
}
