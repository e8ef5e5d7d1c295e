/*
 * Numbers each token kind the parser switches on, and holds the display strings, indexed by kind,
 * that the parser passes to ParseException for expected tokens.
 */
package ru.pelraro.logic.markdown;

public interface MarkdownParserConstants {

  int EOF = 0;
  int VAR = 1;
  int QUOTE = 2;
  int UNDERLINEMARK = 3;
  int VARMARK = 4;
  int BACKSLASH = 5;
  int EOV = 6;
  int PLAIN_TEXT = 7;
  int URL_TEXT = 8;
  int SEPARATOR = 9;
  int BOLDMARK = 10;
  int ITALICMARK = 11;

  String[] tokenImages = {
    "<EOF>",
    "<VAR>",
    "\"\\\"\"",
    "\"_\"",
    "\"${\"",
    "\"//\"",
    "\"}\"",
    "<PLAIN_TEXT>",
    "<URL_TEXT>",
    "\"/\"",
    "\"*\"",
    "\"~\"",
  };

}
