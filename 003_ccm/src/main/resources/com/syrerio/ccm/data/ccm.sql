-- The change manager's database (DB2 dialect; runs with H2 in MODE=DB2):
--   java -cp h2.jar org.h2.tools.RunScript -url "jdbc:h2:<dir>/ccm;MODE=DB2" -user <user> -script ccm.sql
-- Identifiers are the creation time in milliseconds, written as text.

CREATE TABLE REFERENCE_MODEL (
  REF_MODEL_ID  VARCHAR(64)   NOT NULL PRIMARY KEY,
  NAME          VARCHAR(255)  NOT NULL,
  VER           VARCHAR(64),
  DESCRIP       VARCHAR(1024),
  PARENT        VARCHAR(64),                -- '0' or NULL: a root; else the parent's REF_MODEL_ID
  LAST_UPDATE   TIMESTAMP,
  IS_LEAF       INTEGER,                    -- 1 leaf, 0 has children
  ROOT_ID       VARCHAR(64)
);

CREATE TABLE ELEMENT (
  ELEMENT_ID    VARCHAR(64)   NOT NULL PRIMARY KEY,
  NAME          VARCHAR(255)  NOT NULL,
  TYPE          VARCHAR(255)  NOT NULL,     -- Java class of the element
  DESIRED_STATE VARCHAR(64),
  REF_MODEL_ID  VARCHAR(64)
);

CREATE TABLE DEPENDENCY (
  DEPENDENCY_ID VARCHAR(64)   NOT NULL PRIMARY KEY,
  NAME          VARCHAR(255)  NOT NULL,
  TYPE          VARCHAR(255)  NOT NULL,     -- Java class of the dependency
  STATE         VARCHAR(64),
  ELEMENT_ID    VARCHAR(64)
);

CREATE TABLE SUBSCRIBER (
  SUBSCRIBER_ID VARCHAR(64)   NOT NULL PRIMARY KEY,
  NAME          VARCHAR(1024) NOT NULL,
  TYPE          VARCHAR(255)  NOT NULL,     -- Java class of the subscriber
  EXCLUDED      INTEGER,                    -- 1 excluded, 0 included
  PARENT_ID     VARCHAR(64),                -- the own id for a subscriber at the top of the model
  REF_MODEL_ID  VARCHAR(64)
);

-- attributes of models, elements and subscribers (COMP_ID = their id) and the panel, bundle and
-- icon of registered component classes (COMP_ID = COMP_KEY of CCM_COMP)
CREATE TABLE COMP_ATTRIBUTES (
  COMP_ID       VARCHAR(255)  NOT NULL,
  ATTR_NAME     VARCHAR(255)  NOT NULL,
  ATTR_VALUE    VARCHAR(1024)
);

-- the registered plug-ins, their files and their components
CREATE TABLE CCM_PLUGIN (
  APP_NAME      VARCHAR(255)  NOT NULL PRIMARY KEY,
  CLASSPATH     VARCHAR(1024),
  DESCRIP       VARCHAR(1024),
  PACKAGE       VARCHAR(255)
);

CREATE TABLE CCM_PLUGIN_FILES (
  APP_NAME      VARCHAR(255)  NOT NULL,
  FILE_NAME     VARCHAR(1024) NOT NULL,
  CRC32         VARCHAR(32)
);

CREATE TABLE CCM_COMP (
  COMP_KEY      VARCHAR(255)  NOT NULL,
  COMP_TYPE     VARCHAR(64)   NOT NULL,     -- element, subscriber, dependence, *_factory, sync_protocol, security_policy, report_info
  COMP_CLASS    VARCHAR(255)  NOT NULL,
  PARENT_REF    VARCHAR(255),               -- class of the element or dependence a component belongs to
  DESCRIP       VARCHAR(1024),
  APP_NAME      VARCHAR(255)  NOT NULL      -- plug-in name; CCM for the built-in components
);

CREATE TABLE CCM_REPORT (
  REFERENCE_MODEL VARCHAR(320) NOT NULL,    -- name^version
  TARGET_NAME   VARCHAR(255)  NOT NULL,
  TARGET_TYPE   VARCHAR(255),
  PLAN_ID       VARCHAR(255),
  SUBMIT_TIME   TIMESTAMP,
  RECEIVE_TIME  TIMESTAMP,
  PLAN_STATUS   VARCHAR(64)
);

CREATE TABLE CCM_SYNCH (
  SYNCH_ID      VARCHAR(64)   NOT NULL,
  REFERENCE_MODEL VARCHAR(320) NOT NULL,
  TARGET_NAME   VARCHAR(255)  NOT NULL,
  TARGET_TYPE   VARCHAR(255),
  SYNCH_TIME    TIMESTAMP
);

-- built-in components of the change manager
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.DefaultElement', 'element', 'com.syrerio.ccm.data.DefaultElement', NULL, NULL, 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.ProfileManagerSubscriber', 'subscriber', 'com.syrerio.ccm.data.ProfileManagerSubscriber', NULL, NULL, 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.StaticSubscriber', 'subscriber', 'com.syrerio.ccm.data.StaticSubscriber', NULL, NULL, 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.QueryLibrarySubscriber', 'subscriber', 'com.syrerio.ccm.data.QueryLibrarySubscriber', NULL, NULL, 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber', 'subscriber', 'com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber', NULL, NULL, 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.WebSubscriber', 'subscriber', 'com.syrerio.ccm.data.WebSubscriber', NULL, NULL, 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.CSVSubscriber', 'subscriber', 'com.syrerio.ccm.data.CSVSubscriber', NULL, NULL, 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.ApmSyncProtocol', 'sync_protocol', 'com.syrerio.ccm.data.ApmSyncProtocol', NULL, 'Activity planner synchronization', 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.policy.TMESecurityPolicy', 'security_policy', 'com.syrerio.ccm.policy.TMESecurityPolicy', NULL, 'Framework roles', 'CCM');
INSERT INTO CCM_COMP VALUES ('com.syrerio.ccm.data.JRIMReportManager', 'report_info', 'com.syrerio.ccm.data.JRIMReportManager', NULL, 'Synchronization reports', 'CCM');

INSERT INTO COMP_ATTRIBUTES VALUES ('com.syrerio.ccm.data.ProfileManagerSubscriber', 'panel', 'com.syrerio.ccm.navigator.gui.subscriber.SubscriberFromTME');
INSERT INTO COMP_ATTRIBUTES VALUES ('com.syrerio.ccm.data.StaticSubscriber', 'panel', 'com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME');
INSERT INTO COMP_ATTRIBUTES VALUES ('com.syrerio.ccm.data.QueryLibrarySubscriber', 'panel', 'com.syrerio.ccm.navigator.gui.subscriber.SubscriberFromQueryLibrary');
INSERT INTO COMP_ATTRIBUTES VALUES ('com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber', 'panel', 'com.syrerio.ccm.navigator.gui.subscriber.SubscriberFromQueryDirectoryLibrary');
INSERT INTO COMP_ATTRIBUTES VALUES ('com.syrerio.ccm.data.WebSubscriber', 'panel', 'com.syrerio.ccm.navigator.gui.subscriber.SubscriberFromWebUI');
INSERT INTO COMP_ATTRIBUTES VALUES ('com.syrerio.ccm.data.CSVSubscriber', 'panel', 'com.syrerio.ccm.navigator.gui.subscriber.SubscriberFromCSV');
INSERT INTO COMP_ATTRIBUTES VALUES ('com.syrerio.ccm.data.ApmSyncProtocol', 'panel', 'com.syrerio.ccm.policy.apmSync.ApmSubmitPanel');
