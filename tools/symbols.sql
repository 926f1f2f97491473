-- The symbols database asset (src/main/assets/symbols), read by app/symbols/SymbolsDatabase:
--   rm -f src/main/assets/symbols && sqlite3 src/main/assets/symbols < tools/symbols.sql
PRAGMA page_size = 512;
CREATE TABLE subparent (id INTEGER PRIMARY KEY, value_parent TEXT);
CREATE TABLE symbols (id INTEGER PRIMARY KEY, value_symbol TEXT, id_parent INTEGER);
INSERT INTO subparent VALUES (1, 'smile'), (2, 'love'), (3, 'star');
INSERT INTO symbols VALUES
  (1, '☺', 1), (2, '☻', 1), (3, 'ツ', 1),
  (4, '♥', 2), (5, '❤', 2), (6, '❣', 2),
  (7, '★', 3), (8, '☆', 3), (9, '✪', 3);
