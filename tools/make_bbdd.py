#!/usr/bin/env python3
"""Builds src/main/assets/bbdd.db, the word database that util/WordDatabase reads.

One table per language, words_<lang>, with one column WORD TEXT: uppercase words of 3 to 14
letters taken from Debian's word lists (/usr/share/dict, packages wamerican, wspanish, witalian,
wngerman, wfrench, wportuguese, wdutch, wswedish, wpolish, wukrainian). A word is kept only when
every letter belongs to the alphabet that WordGrid.fillRandomLetters uses for that language, so
the hidden words and the filler letters share one alphabet. About 2000 words a language are drawn
with a fixed seed, spread over the lengths so that every slot length WordGrid asks for finds words.

Usage: python3 tools/make_bbdd.py [output path]   (run from the project root)
"""
import os
import random
import sqlite3
import sys

AZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

# language: (word list, extra letters of WordGrid.fillRandomLetters' alphabet)
LANGUAGES = {
    "en": ("american-english", ""),
    "es": ("spanish", "\u00d1"),
    "it": ("italian", "\u00c0\u00c8\u00cc\u00d2\u00d9"),
    "de": ("ngerman", "\u00c4\u00d6\u00dc\u00df"),
    "fr": ("french", "\u00c9\u00c0\u00c8\u00d9\u00c2\u00ca\u00ce\u00d4\u00db\u00cb\u00cf\u00c7"),
    "pt": ("portuguese", "\u00c1\u00c9\u00cd\u00d3\u00da\u00c2\u00ca\u00d4\u00c3\u00d5\u00c0\u00dc\u00c7"),
    "nl": ("dutch", "\u00c1\u00c9\u00d3\u00cb"),
    "sv": ("swedish", "\u00c5\u00c4\u00d6"),  # the one list in ISO-8859-1
    "pl": ("polish", "\u0104\u0106\u0118\u0141\u0143\u00d3\u015a\u0179\u017b"),
    "uk": ("ukrainian", None),
}

# The Ukrainian alphabet, as WordGrid's filler string for "uk".
UKRAINIAN = ("\u0410\u0411\u0412\u0413\u0490\u0414\u0415\u0404\u0416\u0417\u0418\u0406\u0407"
             "\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425"
             "\u0426\u0427\u0428\u0429\u042c\u042e\u042f")

# Words drawn for each length, 2000 in all. Slots ask for 3-4 letters (small), 5-7 (medium),
# 8-9 (large) and 10-14 (long, boards of 11 and more). Short words weigh most: they fill the
# crowded small boards, where a slot must match the letters of the words it crosses.
QUOTA = {3: 250, 4: 450, 5: 300, 6: 250, 7: 220, 8: 180, 9: 150,
         10: 80, 11: 50, 12: 30, 13: 20, 14: 20}


def candidates(lang, path, alphabet):
    words = set()
    with open(path, encoding="latin-1" if lang == "sv" else "utf-8") as f:
        for line in f:
            raw = line.strip()
            if not raw or not raw.isalpha():
                continue
            if lang == "de":
                # Nouns are capitalised in German; only all-capital entries (abbreviations) go.
                if len(raw) > 1 and raw.isupper():
                    continue
            elif raw[0].isupper():
                # Names and abbreviations
                continue
            word = raw.upper()
            if 3 <= len(word) <= 14 and all(c in alphabet for c in word):
                words.add(word)
    return sorted(words)


def main():
    out = sys.argv[1] if len(sys.argv) > 1 else "src/main/assets/bbdd.db"
    os.makedirs(os.path.dirname(out) or ".", exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    for lang, (listname, extra) in LANGUAGES.items():
        alphabet = set(UKRAINIAN if extra is None else AZ + extra)
        words = candidates(lang, os.path.join("/usr/share/dict", listname), alphabet)
        rng = random.Random("bbdd-" + lang)
        chosen = []
        short = 0
        for length, quota in QUOTA.items():
            # A length with too few words passes its shortfall on to the next length.
            pool = [w for w in words if len(w) == length]
            take = min(quota + short, len(pool))
            short = quota + short - take
            chosen += rng.sample(pool, take)
        db.execute("CREATE TABLE words_%s (WORD TEXT)" % lang)
        db.executemany("INSERT INTO words_%s (WORD) VALUES (?)" % lang, [(w,) for w in sorted(chosen)])
        print(lang, len(chosen), "words of", len(words), file=sys.stderr)
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    main()
