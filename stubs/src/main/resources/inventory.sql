-- Stand-in for the outside management framework: the inventory server's database (schema and sample rows).
-- The RIM stand-in runs it on an empty database of the RIM object that names it (framework.xml, inv_query).
CREATE TABLE COMPUTER (
  COMPUTER_SYS_ID  VARCHAR(64) NOT NULL PRIMARY KEY,
  TME_OBJECT_LABEL VARCHAR(128) NOT NULL,
  MEMORY_KB        INTEGER,
  DISK_KB          INTEGER,
  PROCESSOR_MODEL  VARCHAR(64),
  PROCESSOR_SPEED  INTEGER,
  OS_NAME          VARCHAR(32),
  OS_VERSION       VARCHAR(32),
  OS_SUB_VERSION   VARCHAR(32),
  LAST_SCAN        TIMESTAMP);
CREATE TABLE INST_SOFTWARE (
  COMPUTER_SYS_ID  VARCHAR(64) NOT NULL,
  PACKAGE_NAME     VARCHAR(128) NOT NULL,
  PACKAGE_VERS     VARCHAR(32));
-- The state of each software package on each endpoint, as software distribution records it.
CREATE TABLE SWD_PACKAGE_STATE (
  TME_OBJECT_LABEL VARCHAR(128) NOT NULL,
  PACKAGE_NAME     VARCHAR(128) NOT NULL,
  PACKAGE_VERSION  VARCHAR(32) NOT NULL,
  PACKAGE_STATE    CHAR(5) NOT NULL);
CREATE VIEW HARDWARE_VIEW AS
  SELECT TME_OBJECT_LABEL, MEMORY_KB, DISK_KB, PROCESSOR_MODEL, PROCESSOR_SPEED, OS_NAME, OS_VERSION, OS_SUB_VERSION
  FROM COMPUTER;
CREATE VIEW INV_SOFTWARE AS
  SELECT C.TME_OBJECT_LABEL, S.PACKAGE_NAME, S.PACKAGE_VERS
  FROM COMPUTER C JOIN INST_SOFTWARE S ON C.COMPUTER_SYS_ID = S.COMPUTER_SYS_ID;
-- The views the inventory queries offer.
CREATE TABLE QUERY_VIEWS (VIEW_NAME VARCHAR(128) NOT NULL PRIMARY KEY);
-- The columns of the tables and views, as the Oracle dictionary view of that name lists them.
CREATE VIEW USER_TAB_COLUMNS AS
  SELECT TABLE_NAME, COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC';

INSERT INTO QUERY_VIEWS VALUES ('HARDWARE_VIEW'), ('INV_SOFTWARE');
INSERT INTO COMPUTER VALUES
  ('C-0001', 'ep-linux1', 8388608, 262144000, 'Xeon E5', 2400, 'Linux', '5.10', '0', '2026-12-01 10:00:00'),
  ('C-0002', 'ep-linux2', 16777216, 524288000, 'Xeon E5', 2400, 'Linux', '6.1', '12', '2026-12-01 10:05:00'),
  ('C-0003', 'ep-win1', 8388608, 262144000, 'Core i5', 3100, 'Windows', '10.0', '19045', '2026-12-02 09:00:00'),
  ('C-0004', 'ep-win2', 16777216, 1048576000, 'Core i7', 3600, 'Windows', '11.0', '22631', '2026-12-02 09:10:00'),
  ('C-0005', 'ep-ok-1', 4194304, 131072000, 'POWER8', 3000, 'AIX', '7.2', '5', NULL);
INSERT INTO INST_SOFTWARE VALUES
  ('C-0001', 'webserver', '2.0'),
  ('C-0003', 'office', '1.0'),
  ('C-0004', 'office', '0.9');
INSERT INTO SWD_PACKAGE_STATE VALUES
  ('ep-linux1', 'webserver', '2.0', 'IC---'),
  ('ep-win1', 'office', '1.0', 'IC---'),
  ('ep-win2', 'office', '0.9', 'IC---'),
  ('ep-ok-1', 'tools', '3.0', 'IC---');
