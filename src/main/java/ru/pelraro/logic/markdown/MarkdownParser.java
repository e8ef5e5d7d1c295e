/*
 * Parses a markdown string into a tree of SimpleNode objects by recursive descent over tokens from
 * MarkdownParserTokenManager. parse resets all state, runs parseText over the whole input and
 * returns the root left on parserState. Each parseX method opens a node scope, consumes tokens or
 * calls other parseX methods whose nodes become its children, then closes the node. Lookahead is
 * one token, cached in peekedKind. When no branch fits, choicePositions and tokenMasks decide
 * which token kinds the ParseException lists as expected. Because this state lives in the
 * instance, one instance handles one parse at a time.
 */
package ru.pelraro.logic.markdown;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class MarkdownParser implements MarkdownParserTreeConstants, MarkdownParserConstants {
    protected JJTMarkdownParserState parserState =  new JJTMarkdownParserState();
    public MarkdownParserTokenManager tokenManager;
    private int[] expectedTokens;
  /**
   * Scratch storage rebuilt by generateParseException, holding one single-kind array per expected
   * token kind.
   */
  private List<int[]> expectedList = new ArrayList<>();
        private static int[] tokenMasks;
    /**
     * Kind that the last failed consumeToken wanted, or -1 for none; a failure through
     * consumeToken(-1) leaves it at -1, so only the choice-point masks count.
     */
    private int expectedTokenKind = -1;
SimpleCharStream charStream;
/**
 * Holds the tokenIndex last recorded at each of the 13 choice points, and each entry pairs with
 * the tokenMasks entry of the same index. -1 means not recorded, so stale entries can't match
 * tokenIndex 0 after reInit.
 */
private final int[] choicePositions = new int[13];
/**
 * Number of tokens consumed; a failed consumeToken does not advance it, so it still equals the
 * position a choice point recorded just before.
 */
private int tokenIndex;
/**
 * Kind of the cached lookahead token, or -1 when nothing is cached.
 */
private int peekedKind;
/** Reinitialize. */
  public void reInit(Reader stream) {
        charStream.reInit(stream, 1, 1);
    tokenManager.reInit(charStream);
        token = new Token();
        peekedKind = -1;
        parserState.reset();
        tokenIndex = 0;
        for (int i = 13; i-- > 0;) choicePositions[i] = -1;
  }

  /** Generate ParseException. */
  public ParseException generateParseException() {
    // Collects expected kinds from two sources: the kind a failed consumeToken wanted, and the
    // mask of every choice point whose recorded position equals the current tokenIndex, meaning
    // every point tried at the failing token. Bit j of a mask marks kind j as acceptable.
    expectedList.clear();
    boolean[] tokenSet = new boolean[12];
    if (expectedTokenKind >= 0) {
      tokenSet[expectedTokenKind] = true;
      expectedTokenKind = -1;
    }
    for (int i = 0; i < 13; i++) {
      if (choicePositions[i] != tokenIndex) continue;
      for (int j = 0; j < 32; j++) {
        if ((tokenMasks[i] & (1 << j)) != 0) tokenSet[j] = true;
      }
    }
    // Each expected kind becomes its own one-element sequence, in ascending kind order.
    for (int i = 0; i < 12; i++) {
      if (tokenSet[i]) {
        expectedTokens = new int[1];
        expectedTokens[0] = i;
        expectedList.add(expectedTokens);
      }
    }
    int[][] exptokseq = new int[expectedList.size()][];
    for (int i = 0; i < expectedList.size(); i++) {
      exptokseq[i] = expectedList.get(i);
    }
    // token is the last successfully consumed token, because consumeToken moves back to it before
    // throwing.
    return new ParseException(token,exptokseq,MarkdownParserConstants.tokenImages);
  }

  /** Parse method. */
  public SimpleNode parse(String data) throws ParseException{
        // A TokenMgrError from the token manager is rethrown as a ParseException with the same
        // message, so callers catch one type. After success, the closed root text node sits at the
        // bottom of the stack.
        reInit(new StringReader(data));
        try {
            parseText(new State());
        } catch (TokenMgrError e) {
            throw new ParseException(e.getMessage());
        }
        return (SimpleNode) parserState.getRootNode();
  }

/**
 * Tracks which kinds of formatting node are open along the current parse path, so bold, italic,
 * underlined or quotation nodes can't nest inside one of their own kind. For example, bold inside
 * italic inside bold fails at the second bold, while bold inside italic inside underlined is
 * accepted.
 */
public static class State {
    private final ArrayList<Integer> openNodes = new ArrayList<>();
        public void openNode(Integer id) throws ParseException {
                    if (openNodes.contains(id)) {
                String nodeName = jjtNodeName[id];
                throw new ParseException("Unable to open " + nodeName + " node inside another " + nodeName + " node.");
            }
            openNodes.add(id);
        }
        public void closeNode(Integer id) throws ParseException {
            // id is an Integer, so remove(Object) drops that value rather than treating it as an
            // index.
            openNodes.remove(id);
        }
    }private final void parseBold(State s) throws ParseException {
    // Parses BOLDMARK, one or more children, then a closing BOLDMARK. A child may be plain text
    // from VAR or PLAIN_TEXT, italic, underlined or a variable, so BOLDMARK PLAIN_TEXT BOLDMARK
    // gives a bold node with one plain-text child.
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(2);
    parserState.openScope(node);
        // The kind is registered before any token is read, so a nested bold is rejected at its
        // opening mark.
        s.openNode(node.kind);

    // child0 stays true while node is still open on parserState, and it decides how the catch
    // undoes the tree.
    boolean child0 = true;
    try {
        consumeToken(BOLDMARK);
        int choice;
        do {
            choice = peekedKind != -1 ? peekedKind : peekNextKind();
            switch (choice) {
                case VAR:
                case PLAIN_TEXT:
                    parsePlainText();
                    break;
                case ITALICMARK:
                    parseItalic(s);
                    break;
                case UNDERLINEMARK:
                    parseUnderlined(s);
                    break;
                case VARMARK:
                    parseVariable();
                    break;
                default:
                    // Recording the position before the forced failure lets generateParseException
                    // report this point's mask. consumeToken(-1) is used here only to raise the
                    // error.
                    choicePositions[2] = tokenIndex;
                    consumeToken(-1);
                    throw new ParseException();
            }
            choice = peekedKind != -1 ? peekedKind : peekNextKind();
        } while ((choice == VAR) || (choice == PLAIN_TEXT) || (choice == ITALICMARK) ||
                (choice == UNDERLINEMARK) || (choice == VARMARK));
        // Recorded at loop exit, so an unexpected token here reports this point's mask together
        // with BOLDMARK.
        parser.choicePositions[3] = parser.tokenIndex;
        parser.consumeToken(BOLDMARK);
        // Takes every node pushed since openScope as a child and pushes the finished bold node.
        parserState.closeNode(node, true);
        child0 = false;
        s.closeNode(node.kind);
        return;
    }
    catch (Throwable e) {
        // Before closing, the partial children are discarded through closeScope; after closing,
        // the bold node itself is popped. In both cases the failed node leaves the stack.
        if (child0) {
            parserState.closeScope(node);
            child0 = false;
        } else {
            parserState.popNode();
        }
        // Rethrows with the original type. ParseException is the only checked exception the try
        // block can raise, so anything else is a RuntimeException or an Error.
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof ParseException) {
            throw (ParseException) e;
        }
        throw (Error) e;
    }
    finally {
        if (child0) {
            parserState.closeNode(node, true);
        }
    }
}


  private final void parseItalic(State s) throws ParseException {
    // Same structure as parseBold, with ITALICMARK as delimiters and bold rather than italic among
    // the allowed children; it uses choice points 4 and 5.
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(3);
    parserState.openScope(node);
        s.openNode(node.kind);

    boolean child0 = true;
    try {
        consumeToken(ITALICMARK);
     int choice;
        do {
            choice = peekedKind != -1 ? peekedKind : peekNextKind();
            switch (choice) {
                case VAR:
                case PLAIN_TEXT:
                    parsePlainText();
                    break;
                case BOLDMARK:
                    parseBold(s);
                    break;
                case UNDERLINEMARK:
                    parseUnderlined(s);
                    break;
                case VARMARK:
                    parseVariable();
                    break;
                default:
                    choicePositions[4] = tokenIndex;
                    consumeToken(-1);
                    throw new ParseException();
            }
            choice = peekedKind != -1 ? peekedKind : peekNextKind();
        } while ((choice == VAR) || (choice == PLAIN_TEXT) || (choice == BOLDMARK) ||
                (choice == UNDERLINEMARK) || (choice == VARMARK));
        parser.choicePositions[5] = parser.tokenIndex;
        parser.consumeToken(ITALICMARK);
        parserState.closeNode(node, true);
        child0 = false;
        s.closeNode(node.kind);
    }
    catch (Throwable e) {
        if (child0) {
            parserState.closeScope(node);
            child0 = false;
        } else {
            parserState.popNode();
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof ParseException) {
            throw (ParseException) e;
        }
        throw (Error) e;
    }
    finally {
        if (child0) {
            parserState.closeNode(node, true);
        }
    }
}


  private final void parsePlainText() throws ParseException {
    // Builds a leaf of kind 1 from a single VAR or PLAIN_TEXT token. It makes no State entry, so
    // plain text is never checked for nesting.
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(1);
    parserState.openScope(node);
    boolean child0 = true;
    try {
      Token token;
      int choice = peekedKind != -1 ? peekedKind : peekNextKind();
      switch (choice) {
        case VAR:
          token = consumeToken(VAR);
                                    break;
        case PLAIN_TEXT:
          token = consumeToken(PLAIN_TEXT);
                          break;
        default:
            parser.choicePositions[1] = parser.tokenIndex;
          consumeToken(-1);
                          throw new ParseException();
      }
      parserState.closeNode(node, true);
      child0 = false;
      // The value is set after closeNode, which still reaches the tree because the stack holds
      // this same node object.
      parser.setTokenImage(token, node);
    }
    finally {
      if (child0) {
        parserState.closeNode(node, true);
      }
    }
  }


  private void appendToken(Token token, SimpleNode node) {
        // Appends a slash and the token image to the node's current text; for example, value "/a"
        // plus image "b" gives "/a/b".
        String value = getNodeText(node) + '/' + token.image;
    node.value = value;
}

  /**
   * Treats a null or non-String value as empty, so the first appended segment starts with the
   * slash.
   */
  private String getNodeText(SimpleNode node) {
        String value = "";
        if (node.value != null && (node.value instanceof String)) {
            value = (String) node.value;
        }

        return value;
    }

  /**
   * Parses QUOTE, zero or more children, then QUOTE. Inside quotes, VAR, BACKSLASH, URL_TEXT and
   * SEPARATOR each become a URL leaf, whereas at top level VAR becomes plain text; underlined text
   * is not accepted here.
   */
  private final void parseQuotation(State s) throws ParseException {
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(5);
    parserState.openScope(node);
        s.openNode(node.kind);

    boolean child0 = true;
    try {
        consumeToken(QUOTE);
        while (true) {
            int choice = peekedKind != -1 ? peekedKind : peekNextKind();
            switch (choice) {
                case VAR:
                case VARMARK:
                case BACKSLASH:
                case PLAIN_TEXT:
                case URL_TEXT:
                case SEPARATOR:
                case BOLDMARK:
                case ITALICMARK:
                    // Re-reading returns the cached peekedKind, so the inner switch sees the same
                    // token as the outer one.
                    choice = peekedKind != -1 ? peekedKind : peekNextKind();
                    switch (choice) {
                        case VAR:
                        case BACKSLASH:
                        case URL_TEXT:
                        case SEPARATOR:
                            parseUrl();
              break;
                        case VARMARK:
                            parseVariable();
              break;
            case PLAIN_TEXT:
              parsePlainText();
              break;
            case BOLDMARK:
              parseBold(s);
              break;
            case ITALICMARK:
              parseItalic(s);
              break;
            default:
                parser.choicePositions[9] = parser.tokenIndex;
                consumeToken(-1);
                throw new ParseException();
          }
          break;
        default:
            // Any other kind ends the loop and must be the closing QUOTE, so an empty quotation,
            // QUOTE QUOTE, is accepted.
            parser.choicePositions[8] = parser.tokenIndex;
            consumeToken(QUOTE);
          parserState.closeNode(node, true);
          child0 = false;
          s.closeNode(node.kind);
          return;
      }
    }
  }
  catch (Throwable e) {
      if (child0) {
          parserState.closeScope(node);
          child0 = false;
      } else {
          parserState.popNode();
      }
      if (e instanceof RuntimeException) {
          throw (RuntimeException) e;
      }
      if (e instanceof ParseException) {
          throw (ParseException) e;
      }
      throw (Error) e;
  }
  finally {
      if (child0) {
          parserState.closeNode(node, true);
      }
  }
}


  private final void parseText(State s) throws ParseException {
    // Parses the whole input into the root node of kind 7: any number of top-level elements
    // followed by EOF, so empty input yields a root with no children. Bold, italic and underlined
    // elements can't contain a quotation, which is only allowed here.
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(7);
    parserState.openScope(node);
      boolean child0 = true;
    try {
      label_1:
      while (true) {
      int choice = peekedKind != -1 ? peekedKind : peekNextKind();
      switch (choice) {
        case VAR:
        case QUOTE:
        case UNDERLINEMARK:
        case VARMARK:
        case PLAIN_TEXT:
        case BOLDMARK:
        case ITALICMARK:
          choice = peekedKind != -1 ? peekedKind : peekNextKind();
          switch (choice) {
            case VAR:
              parsePlainText();
              break;
            case PLAIN_TEXT:
              parsePlainText();
              break;
            case QUOTE:
              parseQuotation(s);
              break;
            case ITALICMARK:
              parseItalic(s);
              break;
            case UNDERLINEMARK:
              parseUnderlined(s);
              break;
            case BOLDMARK:
              parseBold(s);
              break;
            case VARMARK:
              parseVariable();
              break;
            default:
                parser.choicePositions[12] = parser.tokenIndex;
                parser.consumeToken(-1);
                throw new ParseException();
          }
          break;
        default:
          break label_1;
        }
      }
        // A token that can't start an element must be EOF; otherwise the error lists choice point
        // 11's mask together with EOF.
        parser.choicePositions[11] = parser.tokenIndex;
      parser.consumeToken(EOF);
    }
    catch (Throwable e) {
        if (child0) {
            parserState.closeScope(node);
            child0 = false;
        } else {
            parserState.popNode();
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof ParseException) {
            throw (ParseException) e;
        }
        throw (Error) e;
    }
    finally {
        // On success child0 is still true, so the root is closed here. This gathers every
        // top-level node and leaves the root as the stack entry that getRootNode returns.
        if (child0) {
            parserState.closeNode(node, true);
        }
    }
}


  private final void parseUnderlined(State s) throws ParseException {
    // Same structure as parseBold, with UNDERLINEMARK as delimiters and bold and italic among the
    // allowed children; it uses choice points 6 and 7.
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(4);
    parserState.openScope(node);
        s.openNode(node.kind);

    boolean child0 = true;
    try {
        consumeToken(UNDERLINEMARK);
 int choice;
        do {
            choice = peekedKind;
            if (choice == -1) {
                choice = peekNextKind();
            }

          switch (choice) {
            case VAR:
              parsePlainText();
              break;
            case PLAIN_TEXT:
              parsePlainText();
              break;
            case BOLDMARK:
              parseBold(s);
              break;
            case ITALICMARK:
              parseItalic(s);
              break;
            case VARMARK:
              parseVariable();
              break;
            default:
                parser.choicePositions[6] = parser.tokenIndex;
                parser.consumeToken(-1);
                throw new ParseException();
          }
          choice = peekedKind != -1 ? peekedKind : peekNextKind();
        } while ((choice == VAR) || (choice == PLAIN_TEXT) || (choice == BOLDMARK) ||
                (choice == ITALICMARK) || (choice == VARMARK));
        parser.choicePositions[7] = parser.tokenIndex;
        parser.consumeToken(UNDERLINEMARK);
        parserState.closeNode(node, true);
        child0 = false;
        s.closeNode(node.kind);
    }
    catch (Throwable e) {
        if (child0) {
            parserState.closeScope(node);
            child0 = false;
        } else {
            parserState.popNode();
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof ParseException) {
            throw (ParseException) e;
        }
        throw (Error) e;
    }
    finally {
        if (child0) {
            parserState.closeNode(node, true);
        }
    }
}

  private final void parseUrl() throws ParseException {
    // Builds a leaf of kind 6 from a single VAR, BACKSLASH, URL_TEXT or SEPARATOR token and stores
    // the token image as its value.
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(6);
    parserState.openScope(node);
    boolean child0 = true;
    try {
      Token token;
      int choice = peekedKind != -1 ? peekedKind : peekNextKind();
      switch (choice) {
        case VAR:
          token = consumeToken(VAR);
                              break;
        case BACKSLASH:
          token = consumeToken(BACKSLASH);
                              break;
        case URL_TEXT:
          token = consumeToken(URL_TEXT);
                              break;
        case SEPARATOR:
          token = consumeToken(SEPARATOR);
                              break;
        default:
            parser.choicePositions[10] = parser.tokenIndex;
            parser.consumeToken(-1);
                              throw new ParseException();
      }
      parserState.closeNode(node, true);
      child0 = false;
      parser.setTokenImage(token, node);
    }
    finally {
      if (child0) {
        parserState.closeNode(node, true);
      }
    }
  }


  private final void parseVariable() throws ParseException {
    // Parses VARMARK, then one or more SEPARATOR VAR pairs, then EOV, appending each VAR image to
    // the node value. For example, VARMARK SEPARATOR VAR a SEPARATOR VAR b EOV gives "/a/b". The
    // finally closes and pushes the node whether or not the tokens matched.
    MarkdownParser parser = this;
    SimpleNode node = new SimpleNode(0);
    parserState.openScope(node);
        try {

            consumeToken(VARMARK);

        Token t;
        int kind;
        do {
            consumeToken(SEPARATOR);
            t = consumeToken(VAR);
          appendToken(t, node);
          // Another SEPARATOR continues the path; any other kind must be EOV.
          kind = peekedKind != -1 ? peekedKind : peekNextKind();
        } while (kind == SEPARATOR);
        parser.choicePositions[0] = parser.tokenIndex;
        parser.consumeToken(EOV);
        } finally {
            parserState.closeNode(node, true);
    }
  }

  /**
   * Looks one token ahead without consuming it. It reuses token.next when that token was already
   * fetched, otherwise fetches it and links it, then caches the kind in peekedKind for the
   * repeated checks in the parse loops.
   */
  private int peekNextKind() {
    Token t = token.next;
    peekedToken = t;
    int kind = peekedKind = t == null ?
            (t = token.next = tokenManager.getNextToken()).kind : t.kind;
    return kind;
  }


  public Token peekedToken;
  /**
   * Advances to the next token, fetching it if it isn't linked yet, and clears the peek cache. On
   * a kind mismatch it moves token back so the error names the last good token, records the wanted
   * kind and throws; tokenIndex rises only on a match.
   */
  private Token consumeToken(int kind) throws ParseException {
    Token oldToken = token;
    Token t = token.next;
    if (t != null) {
      token = t;
    } else {
      token = token.next = tokenManager.getNextToken();
    }
    peekedKind = -1;
    t = token;
    if (t.kind == kind) {
      ++tokenIndex;
      return t;
    }
    token = oldToken;
    expectedTokenKind = kind;
    throw generateParseException();
  }


/**
 * Starts over empty input; parse replaces the input on every call.
 */
public MarkdownParser() {
    this(new StringReader(""));
}


/**
 * token starts as an empty head whose next link will hold the first real token.
 */
public MarkdownParser(Reader stream) {
    charStream = new SimpleCharStream(stream, 1, 1);
    tokenManager = new MarkdownParserTokenManager(charStream);
    token = new Token();
    peekedKind = -1;
    tokenIndex = 0;
    for (int i = 13; i-- > 0;) choicePositions[i] = -1;
}
static {
    initTokenMasks();
}
/**
 * Last consumed token, or the empty head before any token is consumed; its next chain holds any
 * fetched lookahead.
 */
public Token token;


  private void setTokenImage(Token token, SimpleNode node) {
        node.value = token.image;
    }

    private static void initTokenMasks() {
        // Holds one mask per choice point, indexed like choicePositions, and
        // generateParseException reads each one as a bitset of token kinds.
        tokenMasks = new int[]{0x200,0x82,0x89a,0x89a,0x49a,0x49a,0xc92,0xc92,0xfb2,0xfb2,0x322,0xc9e,0xc9e,};
    }


    }
