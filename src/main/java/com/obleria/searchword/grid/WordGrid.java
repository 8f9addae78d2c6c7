/*
 * Builds a word-search puzzle: the constructor blanks a height-by-width grid with "_", placeWords
 * creates WordPlacement slots sized by difficulty and grid height, and placeWord fits each slot at
 * a random start and direction, taking letters through WordDatabase. The whole layout is retried
 * until at least five words land or six tries pass. placeWord, appendGridLetters and moveCursor
 * share the cursorCol, cursorRow and direction fields, so they run one word at a time in that
 * order. Filler letters then fill every remaining "_" cell, their row-major indices go into
 * fillerCells, and the grid is copied into the flat cells array. During play checkWordAt and
 * claimWord match a player's selection against placedWords, and claimWord also removes the claimed
 * word's cells from fillerCells.
 */
package com.obleria.searchword.grid;

import android.content.Context;

import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.WordDatabase;

import java.util.ArrayList;
import java.util.Random;

public class WordGrid {
    /**
     * Flat row-major copy of grid, written only by flattenGrid, so cells[width * row + col] holds
     * grid[row][col].
     */
    private String[] cells;
    /**
     * Indexed [row][col]; "_" marks a cell that no word has written yet.
     */
    private String[][] grid;
    private int width;
    private int height;
    /**
     * Values 0, 1 and 2 pick the word distribution and the range of directions; any other value
     * loads no distribution in placeWords and allows all eight directions in placeWord.
     */
    private int difficulty;
    /**
     * Shared walking position: placeWord sets it, and appendGridLetters and moveCursor read and
     * move it.
     */
    private int cursorCol = 0;
    private int cursorRow = 0;
    /**
     * Direction under trial in placeWord, one of the WordPlacement direction constants, read by
     * moveCursor through appendGridLetters and the letter-writing loop.
     */
    private int direction = 0;
    /**
     * One entry per slot; a slot that could not be placed keeps the word "NO_DATA_FOUND" and -1
     * coordinates, and the other methods skip it by that word.
     */
    private ArrayList<WordPlacement> placedWords = new ArrayList<>();
    /**
     * Row-major indices of cells holding filler letters; claimWord shrinks this list through
     * unmarkCells as words are found.
     */
    private ArrayList<Integer> fillerCells = new ArrayList<>();

    /**
     * Leaves grid and cells null and the sizes zero, so the grid methods need setGrid, setCells
     * and the size setters first.
     */
    public WordGrid() {
    }

    public WordGrid(int width, int height, int difficulty, Context context) {
        this.width = width;
        this.height = height;
        this.difficulty = difficulty;
        this.grid = new String[this.height][this.width];
        this.cells = new String[this.width * this.height];
        WordDatabase database = new WordDatabase(context);
        boolean placed = false;
        int retries = 0;
        // retries <= 5 allows six layouts (retries 0 through 5); if none places five words, the
        // sixth layout is kept as it is.
        while (!placed && retries <= 5) {
            // Both resets are needed because a failed layout leaves letters in grid and slots in
            // placedWords, and placeWords appends new slots rather than replacing them.
            resetGrid();
            placedWords.clear();
            placed = placeWords(database);
            retries++;
        }
        // Filler letters go in before flattening so cells holds the finished grid; filling also
        // records the filler cell indices in fillerCells.
        fillRandomLetters();
        flattenGrid();
        // Closed only after all layouts are done, because every placeWord call queries the
        // database through fillFromDatabase.
        database.closeDatabase();
    }

    /**
     * Counts the unfound, placed words, draws one position uniformly among them, then walks the
     * list again with the same filter to reach it; e.g. with three eligible words and pick 1 it
     * returns the second eligible word in list order. Returns null when every placed word is
     * found.
     */
    public WordPlacement pickRandomWord() {
        int count = 0;
        for (WordPlacement wp : placedWords) {
            if (!wp.isFound() && !wp.getWord().equals("NO_DATA_FOUND")) count++;
        }
        if (count <= 0) return null;
        int pick = new Random().nextInt(count);
        int index = 0;
        for (WordPlacement wp : placedWords) {
            if (!wp.isFound() && !wp.getWord().equals("NO_DATA_FOUND")) {
                // Returns a new WordPlacement built from the entry, not the stored object.
                if (index == pick) return new WordPlacement(wp);
                index++;
            }
        }
        // Both passes use the same filter, so with pick below count the second pass returns before
        // this line.
        return null;
    }

    /**
     * Read-only check of a selection from (x1,y1) to (x2,y2). The first pass accepts exact
     * endpoints of any unfound placement, whatever word is passed. The second accepts the word at
     * another position if an unfound placement has the same text and the selection does not nest
     * inside or around another placed word along the same line.
     */
    public boolean checkWordAt(int x1, int y1, int x2, int y2, String word) {
        for (WordPlacement wp : placedWords) {
            if (wp.getStartX() == x1 && wp.getStartY() == y1 && wp.getCursorX() == x2 && wp.getCursorY() == y2 && !wp.isFound()) {
                return true;
            }
        }
        for (WordPlacement wp : placedWords) {
            WordPlacement test = new WordPlacement(word.length(), word.length());
            test.setWord(word);
            test.setStartX(x1);
            test.setCursorX(x2);
            test.setStartY(y1);
            test.setCursorY(y2);
            // Called after all four coordinates are set, because conflictsWith reads the test's
            // direction together with its start and end.
            test.computeDirection();
            if (wp.getWord().equals(word) && !wp.isFound()) {
                // conflictsWith skips entries whose text equals the test's, so the matching
                // placement itself never counts as a conflict.
                if (!conflictsWith(test)) return true;
            }
        }
        return false;
    }

    /**
     * Same two matching passes as checkWordAt, but it also marks the placement found, stores its
     * color and removes its cells from fillerCells. Returns the stored word, or null when neither
     * pass matches.
     */
    public String claimWord(int x1, int y1, int x2, int y2, int color, String word) {
        for (WordPlacement wp : placedWords) {
            if (wp.getStartX() == x1 && wp.getStartY() == y1 && wp.getCursorX() == x2 && wp.getCursorY() == y2 && !wp.isFound()) {
                wp.setFound(true);
                wp.setColor(color);
                unmarkCells(wp);
                return wp.getWord();
            }
        }
        for (WordPlacement wp : placedWords) {
            WordPlacement test = new WordPlacement(word.length(), word.length());
            test.setWord(word);
            test.setStartX(x1);
            test.setCursorX(x2);
            test.setStartY(y1);
            test.setCursorY(y2);
            test.computeDirection();
            if (wp.getWord().equals(word) && !wp.isFound()) {
                if (!conflictsWith(test)) {
                    // The stored placement is moved to the player's selection, so unmarkCells and
                    // anything drawing found words use where the player found it, not where it was
                    // generated.
                    wp.setDirection(test.getDirection());
                    wp.setStartX(x1);
                    wp.setCursorX(x2);
                    wp.setStartY(y1);
                    wp.setCursorY(y2);
                    wp.setFound(true);
                    wp.setColor(color);
                    unmarkCells(wp);
                    return wp.getWord();
                }
            }
        }
        return null;
    }

    /**
     * Walks the word from its start along its direction, removing each cell index from
     * fillerCells. An unknown direction leaves the cell unchanged.
     */
    public void unmarkCells(WordPlacement wp) {
        // Indices use width * row + col like fillerCells; e.g. width 10, start column 3, row 2,
        // RIGHT with a four-letter word removes 23, 24, 25 and 26.
        int col = wp.getStartX();
        int row = wp.getStartY();
        // Integer.valueOf makes this remove(Object), removing the matching value; a plain int
        // would call remove(int) and delete by list position.
        fillerCells.remove(Integer.valueOf(width * row + col));
        // Runs length minus one steps, because the start cell was removed above.
        for (int i = 0; i < wp.getWord().length() - 1; i++) {
            switch (wp.getDirection()) {
                case WordPlacement.RIGHT: col++; break;
                case WordPlacement.LEFT: col--; break;
                case WordPlacement.DOWNWARD: row++; break;
                case WordPlacement.UPWARD: row--; break;
                case WordPlacement.DOWNWARD_RIGHT: col++; row++; break;
                case WordPlacement.UPWARD_LEFT: col--; row--; break;
                case WordPlacement.UPWARD_RIGHT: col++; row--; break;
                case WordPlacement.DOWNWARD_LEFT: col--; row++; break;
            }
            fillerCells.remove(Integer.valueOf(width * row + col));
        }
    }

    public String[] getCells() {
        return this.cells;
    }

    public void setCells(String[] cells) {
        this.cells = cells;
    }

    /**
     * Copies row by row, so cell index is row * width + col, the same indexing as fillerCells;
     * e.g. width 8, row 2, col 3 gives 19.
     */
    public void flattenGrid() {
        // cells must hold at least width * height entries; the constructor allocates exactly that
        // size.
        int idx = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                cells[idx] = this.grid[row][col];
                idx++;
            }
        }
    }

    public String[][] getGrid() {
        return this.grid;
    }

    public void setGrid(String[][] grid) {
        this.grid = grid;
    }

    /**
     * Creates the slots for one layout and places each in turn, longest slots first, since the
     * loops add long, then large, medium and small slots. Height picks the mix: 5 uses small slots
     * only, 6 to 8 use two sizes, 9 and 10 use three, and any other height uses four. Returns true
     * when at least five slots got a word.
     */
    public boolean placeWords(WordDatabase database) {
        WordDistribution wd = new WordDistribution();
        switch (difficulty) {
            case 0: wd.loadEasy(); break;
            case 1: wd.loadMedium(); break;
            case 2: wd.loadHard(); break;
        }

        // Math.rint rounds half to even; e.g. 10 x 10 with density 0.1 gives 10, and a fraction of
        // 0.25 of that gives rint(2.5) = 2 slots.
        int totalCells = (int) Math.rint(width * height * wd.density);
        int smallWords, mediumWords, longWords, largeWords;

        switch (height) {
            case 5:
                smallWords = totalCells;
                mediumWords = largeWords = longWords = 0;
                break;
            case 6:
            case 7:
            case 8:
                smallWords  = (int) Math.rint(totalCells * wd.twoSizeSmall);
                mediumWords = (int) Math.rint(totalCells * wd.twoSizeMedium);
                largeWords = longWords = 0;
                break;
            case 9:
            case 10:
                smallWords  = (int) Math.rint(totalCells * wd.threeSizeSmall);
                mediumWords = (int) Math.rint(totalCells * wd.threeSizeMedium);
                largeWords  = (int) Math.rint(totalCells * wd.threeSizeLarge);
                longWords = 0;
                break;
            default:
                smallWords  = (int) Math.rint(totalCells * wd.fourSizeSmall);
                mediumWords = (int) Math.rint(totalCells * wd.fourSizeMedium);
                largeWords  = (int) Math.rint(totalCells * wd.fourSizeLarge);
                longWords   = (int) Math.rint(totalCells * wd.fourSizeLong);
                break;
        }

        for (int i = 1; i <= longWords; i++) {
            // The second argument is 14 once height reaches 14, otherwise height - 1; e.g. 11 for
            // height 12.
            WordPlacement wp = new WordPlacement(10, height >= 14 ? 14 : height - 1);
            placedWords.add(wp);
        }
        for (int i = 1; i <= largeWords; i++) {
            WordPlacement wp = new WordPlacement(8, height >= 9 ? 9 : 8);
            placedWords.add(wp);
        }
        for (int i = 1; i <= mediumWords; i++) {
            WordPlacement wp = new WordPlacement(5, height >= 7 ? 7 : height);
            placedWords.add(wp);
        }
        for (int i = 1; i <= smallWords; i++) {
            WordPlacement wp = new WordPlacement(3, 4);
            placedWords.add(wp);
        }

        // Placed in list order, so each later slot meets the letters of every earlier one in the
        // grid.
        for (WordPlacement wp : placedWords) {
            placeWord(wp, database);
        }

        int found = 0;
        for (WordPlacement wp : placedWords) {
            if (!wp.getWord().equals("NO_DATA_FOUND")) {
                found++;
            }
        }

        // The target counts placed words, not created slots; e.g. 7 slots with 5 placed succeeds.
        return found >= 5;
    }

    /**
     * wp is already inside placedWords while placeWord runs, so it matches itself once; only a
     * second match counts as a duplicate.
     */
    public boolean isWordDuplicated(WordPlacement wp) {
        int wordsFound = 0;
        for (WordPlacement other : placedWords) {
            if (other.getWord().equals(wp.getWord())) wordsFound++;
        }
        return wordsFound > 1;
    }

    /**
     * "_" is the empty marker that appendGridLetters copies into candidate words and
     * fillRandomLetters looks for.
     */
    public void resetGrid() {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                this.grid[row][col] = "_";
            }
        }
    }

    public void placeWord(WordPlacement wp, WordDatabase database) {
        // Ring of up to four directions written by the letter loop, cycling through indices 0 to
        // 3; a new direction equal to any of them is drawn again from all eight.
        int prevDirs[] = {-1, -1, -1, -1};
        int dirIndex = 0;
        Random randomgen = new Random();
        boolean placed = false;
        int maxAttempts = 10;
        int attempts = 0;
        // Kept so each failed attempt can undo the limitMaxLength cap before the next try.
        int savedMaxLength = wp.getMaxLength();

        // Up to ten failed attempts; a success ends the loop with placed true.
        while (!placed && attempts < maxAttempts) {
            this.cursorCol = randomgen.nextInt(this.width);
            this.cursorRow = randomgen.nextInt(this.height);

            // Difficulty 0 draws values 0 to 3, difficulty 1 draws 0 to 5, and any other value
            // draws 0 to 7, so which directions are allowed depends on the order of the
            // WordPlacement constants.
            switch (difficulty) {
                case 0: this.direction = randomgen.nextInt(4); break;
                case 1: this.direction = randomgen.nextInt(6); break;
                default: this.direction = randomgen.nextInt(8); break;
            }

            while (this.direction == prevDirs[0] || this.direction == prevDirs[1]
                    || this.direction == prevDirs[2] || this.direction == prevDirs[3]) {
                this.direction = randomgen.nextInt(8);
            }

            // placed becomes true when the minimum length fits inside the grid in that direction,
            // and remainingSpace counts cells to the edge; diagonals take the smaller of the two
            // limits. E.g. width 10, column 6, RIGHT, minimum 3: 6 + 3 = 9 < 10 fits,
            // remainingSpace 4.
            int remainingSpace = 0;
            switch (this.direction) {
                case WordPlacement.RIGHT: placed = (this.cursorCol + wp.getMinLength()) < this.width; remainingSpace = this.width - this.cursorCol; break;
                case WordPlacement.LEFT: placed = (this.cursorCol - wp.getMinLength()) > 0; remainingSpace = this.cursorCol; break;
                case WordPlacement.DOWNWARD: placed = (this.cursorRow + wp.getMinLength()) < this.height; remainingSpace = this.height - this.cursorRow; break;
                case WordPlacement.UPWARD: placed = (this.cursorRow - wp.getMinLength()) > 0; remainingSpace = this.cursorRow; break;
                case WordPlacement.DOWNWARD_RIGHT: placed = ((this.cursorCol + wp.getMinLength()) < this.width) && ((this.cursorRow + wp.getMinLength()) < this.height); remainingSpace = ((this.width - this.cursorCol) < (this.height - this.cursorRow)) ? (this.width - this.cursorCol) : (this.height - this.cursorRow); break;
                case WordPlacement.UPWARD_LEFT: placed = ((this.cursorCol - wp.getMinLength()) > 0) && ((this.cursorRow - wp.getMinLength()) > 0); remainingSpace = (this.cursorCol < this.cursorRow) ? this.cursorCol : this.cursorRow; break;
                case WordPlacement.UPWARD_RIGHT: placed = ((this.cursorCol + wp.getMinLength()) < this.width) && ((this.cursorRow - wp.getMinLength()) > 0); remainingSpace = ((this.width - this.cursorCol) < this.cursorRow) ? (this.width - this.cursorCol) : this.cursorRow; break;
                case WordPlacement.DOWNWARD_LEFT: placed = ((this.cursorCol - wp.getMinLength()) > 0) && ((this.cursorRow + wp.getMinLength()) < this.height); remainingSpace = (this.cursorCol < (this.height - this.cursorRow)) ? this.cursorCol : (this.height - this.cursorRow); break;
            }

            if (placed) {
                // The cap comes first so appendGridLetters reads only cells counted by
                // remainingSpace.
                wp.limitMaxLength(remainingSpace);
                // Copies what the path holds now, "_" or letters of earlier words, into wp's word
                // before fillFromDatabase is called.
                appendGridLetters(wp);
                boolean fillResult = wp.fillFromDatabase(database);

                if (fillResult) {
                    if (!isWordDuplicated(wp)) {
                        // Start, direction and end are set first because conflictsWith compares
                        // start, cursor and direction.
                        wp.setStartX(this.cursorCol);
                        wp.setStartY(this.cursorRow);
                        wp.setDirection(this.direction);
                        wp.moveToEnd();
                        boolean collision = conflictsWith(wp);

                        if (!collision) {
                            int wordIndex = 0;
                            String wordPart = wp.getWord();
                            // The cursor fields are stored before each move, so CursorX and
                            // CursorY end on the last letter written, not one step past it.
                            while (wordIndex < wp.getMaxLength()) {
                                this.grid[this.cursorRow][this.cursorCol] = String.valueOf(wordPart.charAt(wordIndex));
                                wp.setCursorX(this.cursorCol);
                                wp.setCursorY(this.cursorRow);
                                moveCursor(this.direction);
                                prevDirs[dirIndex] = this.direction;
                                if (dirIndex == 3) {
                                    dirIndex = 0;
                                } else {
                                    dirIndex++;
                                }
                                wordIndex++;
                            }
                            // Ends the loop; the cursor fields are left one step past the word's
                            // end.
                            placed = true;
                        } else {
                            // Every failure path restores the max length, clears the word and
                            // counts an attempt, so each try starts from the original slot size
                            // with an empty word.
                            placed = false;
                            wp.limitMaxLength(savedMaxLength);
                            wp.setWord("");
                            attempts++;
                        }
                    } else {
                        placed = false;
                        wp.limitMaxLength(savedMaxLength);
                        wp.setWord("");
                        attempts++;
                    }
                } else {
                    placed = false;
                    wp.limitMaxLength(savedMaxLength);
                    wp.setWord("");
                    attempts++;
                }
            } else {
                wp.limitMaxLength(savedMaxLength);
                wp.setWord("");
                attempts++;
            }
        }

        // After ten failures the slot keeps its list place but gets the "NO_DATA_FOUND" word and
        // -1 coordinates.
        if (attempts >= maxAttempts) {
            wp.setWord("NO_DATA_FOUND");
            wp.setStartX(-1);
            wp.setCursorX(-1);
            wp.setStartY(-1);
            wp.setCursorY(-1);
        }
    }

    /**
     * True when wp1 and a placed word with different, non-empty text lie on the same line with the
     * shorter spanning no further than the longer. Rows must match for horizontals, startX -
     * startY for down-right diagonals, startX + startY for up-right ones. E.g. big RIGHT on row 2
     * from x 1 to 7 and small LEFT on row 2 from x 5 to 3: 5 >= 1 and 3 <= 7 gives true.
     */
    public boolean conflictsWith(WordPlacement wp1) {
        // Works on new WordPlacement objects, so the swap below never reorders or changes the
        // stored entries.
        WordPlacement wpSmall = new WordPlacement(wp1);
        for (WordPlacement other : this.placedWords) {
            WordPlacement wpBig = new WordPlacement(other);
            if (!wpBig.getWord().equals(wpSmall.getWord())
                    && !wpBig.getWord().equals("")
                    && !wpBig.getWord().equals("NO_DATA_FOUND")) {
                // The shorter word is checked for lying inside the longer one
                if (wpSmall.getWord().length() > wpBig.getWord().length()) {
                    WordPlacement swap = new WordPlacement(wpBig);
                    wpBig = new WordPlacement(wpSmall);
                    wpSmall = new WordPlacement(swap);
                }
                if (wpSmall.getDirection() == WordPlacement.RIGHT || wpSmall.getDirection() == WordPlacement.LEFT) {
                    if (wpBig.getDirection() == WordPlacement.RIGHT && wpSmall.getStartY() == wpBig.getStartY()
                            && wpSmall.getStartX() >= wpBig.getStartX() && wpSmall.getCursorX() <= wpBig.getCursorX()) {
                        return true;
                    }
                    if (wpBig.getDirection() == WordPlacement.LEFT && wpSmall.getStartY() == wpBig.getStartY()
                            && wpSmall.getStartX() <= wpBig.getStartX() && wpSmall.getCursorX() >= wpBig.getCursorX()) {
                        return true;
                    }
                }
                if (wpSmall.getDirection() == WordPlacement.DOWNWARD || wpSmall.getDirection() == WordPlacement.UPWARD) {
                    if (wpBig.getDirection() == WordPlacement.DOWNWARD && wpSmall.getStartX() == wpBig.getStartX()
                            && wpSmall.getStartY() >= wpBig.getStartY() && wpSmall.getCursorY() <= wpBig.getCursorY()) {
                        return true;
                    }
                    if (wpBig.getDirection() == WordPlacement.UPWARD && wpSmall.getStartX() == wpBig.getStartX()
                            && wpSmall.getStartY() <= wpBig.getStartY() && wpSmall.getCursorY() >= wpBig.getCursorY()) {
                        return true;
                    }
                }
                if (wpSmall.getDirection() == WordPlacement.DOWNWARD_RIGHT || wpSmall.getDirection() == WordPlacement.UPWARD_LEFT) {
                    if (wpBig.getDirection() == WordPlacement.DOWNWARD_RIGHT && (wpSmall.getStartX() - wpSmall.getStartY()) == (wpBig.getStartX() - wpBig.getStartY())
                            && wpSmall.getStartX() >= wpBig.getStartX() && wpSmall.getCursorX() <= wpBig.getCursorX()) {
                        return true;
                    }
                    if (wpBig.getDirection() == WordPlacement.UPWARD_LEFT && (wpSmall.getStartX() - wpSmall.getStartY()) == (wpBig.getStartX() - wpBig.getStartY())
                            && wpSmall.getStartX() <= wpBig.getStartX() && wpSmall.getCursorX() >= wpBig.getCursorX()) {
                        return true;
                    }
                }
                if (wpSmall.getDirection() == WordPlacement.UPWARD_RIGHT || wpSmall.getDirection() == WordPlacement.DOWNWARD_LEFT) {
                    if (wpBig.getDirection() == WordPlacement.UPWARD_RIGHT && (wpSmall.getStartX() + wpSmall.getStartY()) == (wpBig.getStartX() + wpBig.getStartY())
                            && wpSmall.getStartX() >= wpBig.getStartX() && wpSmall.getCursorX() <= wpBig.getCursorX()) {
                        return true;
                    }
                    if (wpBig.getDirection() == WordPlacement.DOWNWARD_LEFT && (wpSmall.getStartX() + wpSmall.getStartY()) == (wpBig.getStartX() + wpBig.getStartY())
                            && wpSmall.getStartX() <= wpBig.getStartX() && wpSmall.getCursorX() >= wpBig.getCursorX()) {
                        return true;
                    }
                }
            }
            // Reset every pass because the swap may have left wpSmall holding the other word.
            wpSmall = new WordPlacement(wp1);
        }
        return false;
    }

    /**
     * Appends getMaxLength cells along direction from the cursor to wp's word, then restores the
     * cursor so placeWord writes from the same start; bounds depend on the earlier limitMaxLength
     * cap.
     */
    public void appendGridLetters(WordPlacement wp) {
        int savedCol = this.cursorCol;
        int savedRow = this.cursorRow;

        int cont = 0;
        while (cont < wp.getMaxLength()) {
            wp.setWord(wp.getWord() + this.grid[this.cursorRow][this.cursorCol]);
            moveCursor(this.direction);
            cont++;
        }

        this.cursorCol = savedCol;
        this.cursorRow = savedRow;
    }

    /**
     * Columns grow to the right and rows grow downward; an unknown direction leaves the cursor
     * where it is.
     */
    public void moveCursor(int dir) {
        switch (dir) {
            case WordPlacement.RIGHT:
                this.cursorCol++;
                break;
            case WordPlacement.LEFT:
                this.cursorCol--;
                break;
            case WordPlacement.DOWNWARD:
                this.cursorRow++;
                break;
            case WordPlacement.UPWARD:
                this.cursorRow--;
                break;
            case WordPlacement.DOWNWARD_RIGHT:
                this.cursorCol++;
                this.cursorRow++;
                break;
            case WordPlacement.UPWARD_LEFT:
                this.cursorCol--;
                this.cursorRow--;
                break;
            case WordPlacement.UPWARD_RIGHT:
                this.cursorCol++;
                this.cursorRow--;
                break;
            case WordPlacement.DOWNWARD_LEFT:
                this.cursorCol--;
                this.cursorRow++;
                break;
        }
    }

    /**
     * Picks the alphabet by language code; the checks are independent ifs, so a code matching none
     * keeps the default A to Z. Each filler cell gets one character drawn uniformly from that
     * string.
     */
    public void fillRandomLetters() {
        Random randomGen = new Random();
        String strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        if (AppSettings.getLanguage().equals("es")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00d1";
        if (AppSettings.getLanguage().equals("fr")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c9\u00c0\u00c8\u00d9\u00c2\u00ca\u00ce\u00d4\u00db\u00cb\u00cf\u00c7";
        if (AppSettings.getLanguage().equals("ru")) strLetters = "\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f";
        if (AppSettings.getLanguage().equals("de")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00d6\u00dc\u00df";
        if (AppSettings.getLanguage().equals("sv")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c5\u00c4\u00d6";
        if (AppSettings.getLanguage().equals("pl")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u0104\u0106\u0118\u0141\u0143\u00d3\u015a\u0179\u017b";
        if (AppSettings.getLanguage().equals("cs")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u010c\u010e\u0147\u0158\u0160\u0164\u017d\u00c1\u00c9\u011a\u00cd\u00d3\u00da\u016e\u00dd";
        if (AppSettings.getLanguage().equals("pt")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c1\u00c9\u00cd\u00d3\u00da\u00c2\u00ca\u00d4\u00c3\u00d5\u00c0\u00dc\u00c7";
        if (AppSettings.getLanguage().equals("it")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c0\u00c8\u00cc\u00d2\u00d9";
        if (AppSettings.getLanguage().equals("nl")) strLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c1\u00c9\u00d3\u00cb";
        if (AppSettings.getLanguage().equals("bg")) strLetters = "\u0410\u0411\u0412\u0413\u0414\u0415\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042c\u042e\u042f";
        if (AppSettings.getLanguage().equals("hr")) strLetters = "ABC\u010c\u0106D\u0110EFGHIJKLMNOPRS\u0160TUVZ\u017d";
        if (AppSettings.getLanguage().equals("uk")) strLetters = "\u0410\u0411\u0412\u0413\u0490\u0414\u0415\u0404\u0416\u0417\u0418\u0406\u0407\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042c\u042e\u042f";
        if (AppSettings.getLanguage().equals("tr")) strLetters = "ABC\u00c7DEFG\u011eHI\u0130JKLMNO\u00d6PRS\u015eTU\u00dcVYZ";
        if (AppSettings.getLanguage().equals("sk")) strLetters = "A\u00c1\u00c4BC\u010cD\u010eE\u00c9FGHI\u00cdJKL\u0139\u013dMN\u0147O\u00d3\u00d4PQR\u0154S\u0160T\u0164U\u00daVWXY\u00ddZ\u017d";

        // Checked last, so numeric mode replaces any language alphabet.
        if (AppSettings.isNumericMode()) strLetters = "0123456789";

        for (int row = 0; row < this.height; row++) {
            for (int col = 0; col < this.width; col++) {
                // Only cells still at the "_" marker from resetGrid get a filler letter; their
                // row-major index goes into fillerCells.
                if (this.grid[row][col].equals("_")) {
                    fillerCells.add(Integer.valueOf((this.width * row) + col));
                    this.grid[row][col] = String.valueOf(strLetters.charAt(randomGen.nextInt(strLetters.length())));
                }
            }
        }
    }

    /**
     * Returns the live list, so callers' changes alter the grid's own state.
     */
    public ArrayList<WordPlacement> getPlacedWords() { return this.placedWords; }
    public int getWidth() { return this.width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return this.height; }
    public void setHeight(int height) { this.height = height; }
    public int getDifficulty() { return this.difficulty; }
    public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
    public int getCursorCol() { return this.cursorCol; }
    public void setCursorCol(int cursorcol) { this.cursorCol = cursorcol; }
    public int getCursorRow() { return this.cursorRow; }
    public void setCursorRow(int cursorrow) { this.cursorRow = cursorrow; }
    public int getDirection() { return this.direction; }
    public void setDirection(int direction) { this.direction = direction; }
    /**
     * The live list, which claimWord keeps shrinking through unmarkCells.
     */
    public ArrayList<Integer> getFillerCells() { return this.fillerCells; }
}
