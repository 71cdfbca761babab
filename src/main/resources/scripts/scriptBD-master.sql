-- Cria o banco master, com uma linha por escrituracao; {0} e o nome do banco.
CREATE DATABASE IF NOT EXISTS {0} CHARACTER SET utf8mb4;
USE {0};
CREATE TABLE IF NOT EXISTS escrituracao (nomeBD VARCHAR(64) NOT NULL PRIMARY KEY, idLeiaute VARCHAR(10) NOT NULL);
