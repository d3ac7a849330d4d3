-- Rows the program needs and creates nowhere; ids are fixed so that each start adds only what is missing.
INSERT IGNORE INTO sys_integral_rule (id, name, symbol_type, integral, valid) VALUES
    (1, 'Deposit', 1, 10, 1),
    (2, 'Trade', 1, 5, 1),
    (3, 'Withdrawal', 2, 10, 1),
    (4, 'Index trade', 3, 2, 1);
INSERT IGNORE INTO sys_config (id, code, value) VALUES
    (1, 'UPLOAD_SIZE_MAX', '5'),
    (2, 'UPLOAD_REGEX', 'jpg|jpeg|png|gif');
-- The super admin: no password and not valid, so nobody logs in with it.
INSERT IGNORE INTO user_info (id, username, name, role_id, stamp, valid) VALUES
    (1, 'admin', 'Super admin', 0, '01', 0);
