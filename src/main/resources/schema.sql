CREATE TABLE IF NOT EXISTS materials (row INTEGER PRIMARY KEY, materialcode TEXT, materialname TEXT);
CREATE TABLE IF NOT EXISTS report (row INTEGER PRIMARY KEY, materialname TEXT, materialcode TEXT, weight REAL, target REAL,
  shiftdate TEXT, operaor TEXT, time1 TEXT, shift TEXT, formulaid INTEGER);
