CREATE TABLE UserScore(Score INTEGER, Cdate TEXT);
INSERT INTO UserScore(Score, Cdate) VALUES(0, '');

CREATE TABLE Equipment(ID INTEGER PRIMARY KEY, TypeID INTEGER, Name TEXT, IsBuyed INTEGER, IsUseed INTEGER, Cdate TEXT);
INSERT INTO Equipment(ID, TypeID, Name, IsBuyed, IsUseed, Cdate) VALUES(1, 2, 'Knife', 1, 1, '');
INSERT INTO Equipment(ID, TypeID, Name, IsBuyed, IsUseed, Cdate) VALUES(2, 2, 'KnifeIce', 0, 0, '');
INSERT INTO Equipment(ID, TypeID, Name, IsBuyed, IsUseed, Cdate) VALUES(3, 2, 'KnifeFire', 0, 0, '');
INSERT INTO Equipment(ID, TypeID, Name, IsBuyed, IsUseed, Cdate) VALUES(4, 2, 'KnifeGold', 0, 0, '');
INSERT INTO Equipment(ID, TypeID, Name, IsBuyed, IsUseed, Cdate) VALUES(5, 1, 'JackCaptainBoss', 0, 0, '');

CREATE TABLE AppConfig(IsPlaySound INTEGER, IsVibrate INTEGER, IsRuned INTEGER);
INSERT INTO AppConfig(IsPlaySound, IsVibrate, IsRuned) VALUES(1, 1, 0);
